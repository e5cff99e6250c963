/*
 * An action that applies when its selection context has a selected object, and that registers
 * itself as a listener on that context. On apply, it hands the object to the binding's handler; if
 * prepare returns false, it stops there. Otherwise it activates the handler's view and then
 * selects the object in the source's target.
 */
package norterex;

public class SelectionBinding extends SelectionActionBase
{
   public SelectionBinding( SelectionContext selection, ActionCustomizer customizer )
   {
      super( selection, customizer );
      setLabel( UiTexts.selectLabel() );
      selection.addListener( this );
   }

   protected boolean isApplicable( SelectionContext source )
   {
      return source.getSelectedObject() != null;
   }

   protected void applyTo( SelectionContext source )
   {
      handle( source );
   }

   protected final boolean handle( SelectionContext source )
   {
      SelectionHandler handler = getBinding().getHandler();
      SelectionTarget target = source.getTarget();
      Object selectedObject = source.getSelectedObject();
      // A null selection fails here, before the handler sees it, even though isApplicable already
      // excludes it.
      Preconditions.checkNotNull( selectedObject );
      if ( !handler.prepare( selectedObject, getBinding() ) ) {
         return false;
      }

      handler.getView().activate();
      SelectionSupport.select( target, selectedObject );
      return true;
   }

   @Override
   protected void apply( BindingSource source )
   {
      applyTo( (SelectionContext) source );
   }

   @Override
   protected boolean canHandle( BindingSource source )
   {
      return isApplicable( (SelectionContext) source );
   }
}
