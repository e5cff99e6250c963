/*
 * A base for text actions. actionPerformed finds the target text component and does nothing if
 * there is none. Otherwise it calls the subclass's perform with the component's capabilities and
 * gives the look-and-feel's error feedback when perform returns false.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public abstract class TextComponentAction extends TextAction
{
   protected abstract boolean perform( JTextComponent target, Capabilities capabilities );

   /**
    * Constructor with action name.
    *
    * @param name text for the action.
    */

   public TextComponentAction( String name )
   {
      super( name );
   }

   public final void actionPerformed( ActionEvent event )
   {
      JTextComponent textComponent = getTextComponent( event );
      if ( textComponent == null ) {
         return;
      }
      boolean performed = perform( textComponent, CapabilitiesLookup.get( textComponent ) );
      if ( !performed ) {
         UIManager.getLookAndFeel().provideErrorFeedback( textComponent );
      }
   }
}
