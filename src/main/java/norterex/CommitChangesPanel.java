package norterex;

import javax.swing.JComponent;

/**
 * Dialog that wraps a CommitPanel and places a stash option beside it. The result getters only
 * delegate to these two components.
 */
final class CommitChangesPanel extends TitledDialog
{
   private final CommitPanel commitPanel;
   private final OptionCheckBox stashPanel;


   public CommitChangesPanel( DialogContext context, FileSelection selectedUnstagedFiles, FileSelection selectedStagedFiles,
                              boolean hasUnstagedChanges, boolean hasStagedChanges,
                              GitRepository repository, TaskExecutor executor, ViewComponent component, LocalRepository base )
   {
      super( "Commit local or staged changes", "Select the files you want to commit and provide a commit message.", Icons.commit() );

      // This dialog is passed in so the panel can refer back to its owning dialog.
      commitPanel = new CommitPanel( selectedUnstagedFiles, selectedStagedFiles, hasUnstagedChanges,
                                    hasStagedChanges, repository, executor, component, null, this, context, base );

      stashPanel = new OptionCheckBox( "Apply stash to continue main work" );
      // The option starts checked, so hasStashPending() returns true unless the user clears it.
      stashPanel.setChecked( true );

      setTitle( CommitStrings.getCommit() );
      getHeader().setDescription( CommitStrings.getCommit() );
      // The header repeats the commit title and starts collapsed.
      getHeader().setExpanded( false );
   }

   @Override
   protected JComponent createContent()
   {
      JComponent panel = commitPanel.getComponent();

      // three columns (content, gap, option) in a single row
      GridBuilder builder = new GridBuilder();
      // Column 0 takes all spare width. The option goes in column 2, after the gap column, at its
      // preferred size.
      builder.addFillColumn();
      builder.addGapColumn();
      builder.addPreferredColumn();
      builder.addFillRow();
      builder.add( panel, 0, 0 );
      builder.add( stashPanel.getComponent(), 2, 0 );

      return builder.getPanel();
   }

   @Override
   protected void commitChanges()
   {
      // This only refreshes the panel. No commit is run here.
      commitPanel.refresh();
   }

   public String getCommitMessage()
   {
      return commitPanel.getMessage();
   }


   public FileSet getCommitSet()
   {
      return commitPanel.getCommitSet();
   }


   public boolean hasStagedChanges()
   {
      return commitPanel.hasStagedChanges();
   }


   public boolean hasUnstagedChanges()
   {
      return commitPanel.hasUnstagedChanges();
   }


   public boolean hasStashPending()
   {
      return stashPanel.isChecked();
   }
}
