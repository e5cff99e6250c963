package norterex;

import javax.swing.JComponent;

/**
 * Dialog that wraps a CommitDialog's panel and places a stash option beside it. The result getters only
 * delegate to these two components.
 */
final class CommitChangesPanel extends DialogBase
{
   private final CommitDialog commitPanel;
   private final CheckBoxSetting stashPanel;


   public CommitChangesPanel( CommitDialog commitDialog )
   {
      super( "Commit local or staged changes", "Select the files you want to commit and provide a commit message." );
      setImage( Icons.commit() );

      // This dialog is passed in so the panel can refer back to its owning dialog.
      commitPanel = commitDialog;
      commitPanel.setOwner( this );

      stashPanel = new CheckBoxSetting( "Apply stash to continue main work" );
      // The option starts checked, so hasStashPending() returns true unless the user clears it.
      stashPanel.setChecked( true );

      setTitle( CommitStrings.getCommit() );
      getButtons().setOkLabel( CommitStrings.getCommitText() );
      getHeader().setText( CommitStrings.getCommit() );
      // The header repeats the commit title and starts collapsed.
      getHeader().setVisible( false );
   }

   @Override
   protected JComponent createContent()
   {
      JComponent panel = commitPanel.createContent();

      // three columns (content, gap, option) in a single row
      GridBuilder builder = new GridBuilder();
      // Column 0 takes all spare width. The option goes in column 2, after the gap column, at its
      // preferred size.
      builder.addFillColumn();
      builder.addGapColumn();
      builder.addPreferredColumn();
      builder.addRow();
      builder.add( panel, 0, 0 );
      builder.add( stashPanel.getComponent(), 0, 2 );

      return builder.build();
   }

   @Override
   protected void onOk()
   {
      // The panel only takes over the message and options. No commit is run here.
      commitPanel.storeInput();
      super.onOk();
   }

   public String getCommitMessage()
   {
      return commitPanel.getMessage();
   }


   public FileSet getCommitSet()
   {
      return commitPanel.getSelectedFiles();
   }


   public boolean hasStagedChanges()
   {
      return commitPanel.hasStagedChanges();
   }


   public boolean hasUnstagedChanges()
   {
      return commitPanel.isFileCommit();
   }


   public boolean hasStashPending()
   {
      return stashPanel.isChecked();
   }
}
