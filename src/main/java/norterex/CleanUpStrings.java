/*
 * Supplies the fixed English texts for the Clean Up command. The name is the command word passed
 * through UiTexts.menuLabel.
 */
package norterex;

public final class CleanUpStrings
{
  public static String getCleanUpName()
  {
    return UiTexts.menuLabel(getCleanUp());
  }


  public static String getCleanUpDescription()
  {
    return "Perform housekeeping tasks for current repository.";
  }


  public static String getCleanUp()
  {
    return "Clean Up";
  }
}
