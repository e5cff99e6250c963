/*
 * A non-focusable arrow button for a combo box that holds the combo box, its popup list, renderer
 * pane and arrow icon so that the ArrowButtonUI delegate created for it can read them through the
 * getters. When enabled, its colours follow the combo box; when disabled, they come from the
 * look-and-feel's disabled combo box colours. Flat mode makes the button non-opaque and
 * non-focusable and turns on rollover.
 */
package norterex;

import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

final class ComboBoxArrowButton extends JButton
{
   private final JComboBox comboBox;
   private final JList popupList;
   private final CellRendererPane rendererPane;

   private final Icon icon;
   private boolean flat;

   public ComboBoxArrowButton( final JComboBox comboBox, final Icon icon, boolean flat, CellRendererPane rendererPane, JList popupList )
   {
      super( "" );

      // The custom model is set before any field is assigned, so it must not rely on the combo box
      // or the icon while being installed.
      setModel( new ArrowButtonModel( this ) );

      this.comboBox = comboBox;
      this.icon = icon;
      this.rendererPane = rendererPane;
      this.popupList = popupList;

      setFlat( flat );
      // Must come after comboBox is assigned, because the overridden setEnabled reads the combo
      // box colours.
      setEnabled( comboBox.isEnabled() );

      // Flat gives Insets(-2, 1, -2, 3); non-flat gives Insets(0, 3, 0, 5).
      int margin = flat ? 0 : 2;
      setMargin( new Insets( margin - 2, margin + 1, margin - 2, margin + 3 ) );
      // Runs after setFlat, so a non-flat button also ends up not focusable; a later
      // setFlat(false) call makes it focusable again.
      setFocusable( false );

      setUI( ArrowButtonUI.createUI( this ) );
   }

   @Override
   public void setEnabled( boolean enabled ) {
      super.setEnabled( enabled );
      if ( enabled ) {
         setBackground( comboBox.getBackground() );
         setForeground( comboBox.getForeground() );
      }
      else {
         setBackground( UIManager.getColor( "ComboBox.disabledBackground" ) );
         setForeground( UIManager.getColor( "ComboBox.disabledForeground" ) );
      }
   }

   public JList getList()
   {
      return popupList;
   }

   public CellRendererPane getRendererPane()
   {
      return rendererPane;
   }

   public JComboBox getComboBox() {
      return comboBox;
   }

   public Icon getArrowIcon()
   {
      return icon;
   }

   public boolean isFlat()
   {
      return flat;
   }

   /**
    * Focusability and opacity are the inverse of flat, and rollover matches it.
    */
   public void setFlat( boolean flat )
   {
      this.flat = flat;

      setFocusable( !flat );
      setOpaque( !flat );

      setRolloverEnabled( flat );
   }
}
