/*
 * Holds a commit row with its info, an optional pair of indexes and a ref name. Equality and hash
 * use only the row, so two entries with the same row but different info or indexes count as equal.
 */
package norterex;

public final class RowEntry
{
  private final CommitRow row;
  private final CommitInfo info;
  private final Integer firstIndex;
  private final Integer secondIndex;
  private final RefName refName;

  public RowEntry(CommitRow row, CommitInfo info, Integer firstIndex, Integer secondIndex, RefName refName)
  {
    this.row = row;
    this.info = info;
    // Both indexes must be given or both null; passing only one fails the check.
    Preconditions.check((firstIndex == null) == (secondIndex == null));
    this.firstIndex = firstIndex;
    this.secondIndex = secondIndex;
    this.refName = refName;
  }

  @Override
  public int hashCode()
  {
    return row.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if ((obj == null) || (obj.getClass() != RowEntry.class)) {
      return false;
    }
    return row.equals(((RowEntry)obj).getRow());
  }

  public CommitRow getRow()
  {
    return row;
  }

  public CommitInfo getInfo()
  {
    return info;
  }

  public RefName getRefName()
  {
    return refName;
  }

  public Integer getFirstIndex()
  {
    return firstIndex;
  }

  public Integer getSecondIndex()
  {
    return secondIndex;
  }
}
