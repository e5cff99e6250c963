/*
 * Pairs a name, returned by getName, with a display label returned by toString; the one-argument
 * constructor uses the name as the label.
 */
package norterex;

public class LabeledItem implements NamedItem
{
   private final String name;
   private final String label;

   public LabeledItem( String name )
   {
      this.name = name;
      this.label = name;
   }

   public LabeledItem( String name, String label )
   {
      this.name = name;
      this.label = label;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public String toString()
   {
      return label;
   }
}
