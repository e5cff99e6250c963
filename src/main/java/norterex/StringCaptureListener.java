/*
 * Stores each value sent by the given source into slot 0 of the shared array; values from other
 * senders are ignored, and a later value overwrites an earlier one.
 */
package norterex;

final class StringCaptureListener extends EntryListAdapter
{
  final ValueSource target;
  final String[] captured;

  StringCaptureListener(EntryList entryList, ValueSource target, String[] captured)
  {
    super(entryList);
    this.target = target;
    this.captured = captured;
  }

  @Override
  protected void onValue(String value, ValueSource sender)
  {
    if (sender == target)
      captured[0] = value;
  }
}
