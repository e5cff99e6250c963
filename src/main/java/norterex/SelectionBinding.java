package norterex;

public class SelectionBinding extends SelectionActionBase
{
   public SelectionBinding( SelectionContext selection, ActionCustomizer customListener )
   {
      super( selection, customListener );
      setLabel( UiTexts.selectLabel() );
      // Registers itself on the selection so that selection changes reach this action.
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

   /**
    * The selected object must be non-null. If the handler refuses in prepare, this returns false
    * without activating the view or selecting anything.
    */
   protected final boolean handle( SelectionContext source )
   {
      SelectionHandler binding = getBinding().getHandler();
      SelectionTarget targetR = source.getTarget();
      Object selectedObject = source.getSelectedObject();
      Preconditions.checkNotNull( selectedObject );
      if ( !binding.prepare( selectedObject, getBinding() ) ) {
         return false;
      }

      binding.getView().activate();
      SelectionSupport.select( targetR, selectedObject );
      return true;
   }

   @Override
   protected void apply( BindingSource source )
   {
      // source must be a SelectionContext, otherwise the cast throws ClassCastException.
      applyTo( (SelectionContext) source );
   }

   @Override
   protected boolean canHandle( BindingSource source )
   {
      return isApplicable( (SelectionContext) source );
   }
}
