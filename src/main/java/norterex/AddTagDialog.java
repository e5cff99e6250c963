/*
 * Dialog that collects a new tag's name and an optional multi-line message for the current HEAD
 * commit. The name editor's field is registered with this object as its validator, and the OK
 * button starts disabled. On OK, a name already in the registry needs the user's confirmation,
 * which sets the overwrite flag. Callers read the result through getTagName, isOverwrite and
 * getMessage.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class AddTagDialog extends DialogBase
  implements FieldValidator
{
  private final RefNameEditor editor;
  private final NameRegistry names;
  private final MessageField messageField;
  private final TaskContext context;
  /**
   * Set to true only in onOk, after the user agrees to replace an existing tag; it stays false for
   * a new name.
   */
  private boolean overwrite;

  public AddTagDialog(List refs, DirectoryRef root, TaskQueue taskQueue)
  {
    super("Add tag to current HEAD commit", description());

    this.context = taskQueue.getTaskContext();
    this.editor = RefNameEditor.create("Tag", refs, "refs/tags/");
    this.editor.setRoot(root);
    this.messageField = new MessageField("Message");
    this.messageField.setMultiline();

    this.names = this.editor.getNames();
    // Makes this object the FieldValidator for the name field, so that field's input is checked
    // through validate below.
    getValidation().register(this.editor.getField(), this);

    setImage(Images.tag());

    getButtons().setOkLabel("Add Tag");
    getButtons().setOkEnabled(false);
  }

  @Override
  protected JComponent createContent()
  {
    MnemonicAssigner assigner = MnemonicAssigner.createRoot();
    this.editor.assignMnemonics(assigner);
    this.messageField.assignMnemonics(assigner);
    // Both fields register with the same root assigner before assignMnemonics runs, so the keys
    // are assigned with both fields known at once.
    assigner.assignMnemonics();

    FormBuilder builder = new FormBuilder();

    builder.columnPreferred();
    builder.columnGap();
    builder.columnFill();
    builder.rowPreferred();
    builder.rowGap();
    builder.rowPreferred();
    // Rows are preferred, gap, preferred, then a fill row weighted 50, which gives the multi-line
    // message field room to grow.
    builder.rowFill(50);

    builder.add(this.editor.getField(), 0, 0);
    builder.add(this.messageField, 2, 0, 2, 1);

    return builder.build();
  }

  public void validate(InputField field) throws ValidationException
  {
    // Only the name field is checked. A missing name fails at once; otherwise names.check
    // decides.
    if (field == this.editor.getField()) {
      String name = this.editor.getName();
      if (name == null) {
        throw new ValidationException();
      }
      this.names.check(name, this.editor.getField());
    }
  }

  @Override
  protected void onOk()
  {
    String name = this.editor.getName();
    // An existing name needs confirmation; Cancel returns before super.onOk, so the OK step
    // doesn't complete and overwrite keeps its old value.
    if (this.names.contains(name)) {
      if (!MessageDialogs.confirm(
        getWindow(), 
        "The tag '" + name + "' already exists. Do you want to overwrite it?", 
        "Click '" + DialogTexts.getCancelLabel() + "' to choose a different tag name.", 
        "Overwrite", 
        true, 
        this.context))
      {
        return;
      }

      this.overwrite = true;
    }

    super.onOk();
  }

  public String getTagName()
  {
    return this.editor.getName();
  }

  public boolean isOverwrite()
  {
    return this.overwrite;
  }

  public String getMessage()
  {
    return this.messageField.getText();
  }

  private static String description()
  {
    return "Enter the name of the tag to create and an optional message.";
  }
}
