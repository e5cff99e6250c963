/*
 * Rebuilds Persistable objects from a tree of typed nodes. load resolves the holder, then parses
 * its root object. Each object node pushes a property frame, so the read calls made by its
 * readFrom look up keys in that node, and the frame is popped when reading ends. Scalar values
 * pass through getPropertyValue, which enforces a "_NULL_" marker and a type name. Collections
 * dispatch per element on their own stored type.
 */
package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ObjectPropertyReader extends Deserializer {

    public static final DateFormat dateFormat = DateUtils.wrapFormat( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss,SS" ) );

    private final PropertyStore propertyStore;
    private final ObjectResolver objectFactory;
    private final ErrorListener errorListener;

    public ObjectPropertyReader( ObjectResolver objectFactory,
                                 ErrorListener errorListener,
                                 SerializationContext settings ) {
        super( settings );
        this.propertyStore = new PropertyStore();
        this.objectFactory = Preconditions.checkNotNull( objectFactory );
        this.errorListener = Preconditions.checkNotNull( errorListener );
    }

    /**
     * The resolver runs on the holder first, and only then is the holder's value cast to a Node
     * and parsed as the root object.
     */
    public Persistable load( ReferenceHolder holder ) throws SettingsException {
        objectFactory.execute( holder );
        return parseObject( ( Node ) holder.getValue() );
    }

    @Override
    protected Boolean readBoolean( String key ) throws SettingsException {
        return parseBoolean( findProperty( key ) );
    }

    @Override
    protected Integer readInteger( String key ) throws SettingsException {
        return parseInteger( findProperty( key ) );
    }

    @Override
    protected Long readLong( String key ) throws SettingsException {
        return parseLong( findProperty( key ) );
    }

    @Override
    protected String readString( String key ) throws SettingsException {
        return parseString( findProperty( key ) );
    }

    @Override
    protected Persistable readObject( String key ) throws SettingsException {
        return parseObject( findProperty( key ) );
    }

    @Override
    protected Persistable readReference( String key ) throws SettingsException {
        return parseReference( findProperty( key ) );
    }

    /**
     * A missing key yields null here, whereas the scalar readers throw PropertyException. The
     * element kind comes from the node's own type name, and a "_NULL_" type stands for a null
     * collection.
     */
    @Override
    protected Collection readCollection( String key, CollectionType ct ) throws SettingsException {
        Node element = findPropertyOrNull( key );

        if( element == null ) {
            return null;
        }
        // Elements are collected into an ArrayList in node order, so the result is always a List
        // whatever the stored type.
        List diffIds = new ArrayList();

        CollectionNode collection = ( CollectionNode ) element;
        if( collection.getType() == null ) {
            throw new SettingsException( "Collection '" + collection + "' has no collection type!" );
        }
        if( collection.getType().equals( "_NULL_" ) ) {
            return null;
        }
        // A non-null name that CollectionTypes does not recognize is rejected below with a
        // SettingsException.
        CollectionType ct2 = CollectionTypes.fromName( collection.getType() );
        if( ct2 == null ) {
            throw new SettingsException( "Collection '" + collection + "' has an invalid collection type (" + collection.getType() + ")!" );
        }
        Iterator i = collection.elements();
        while( i.hasNext() ) {
            Node elementNode = ( Node ) i.next();

            if( ct2 == CollectionTypes.OBJECT ) {
                diffIds.add( parseObject( elementNode ) );
            } else if( ct2 == CollectionTypes.REFERENCE ) {
                diffIds.add( parseReference( elementNode ) );
            } else if( ct2 == CollectionTypes.BOOLEAN ) {
                diffIds.add( parseBoolean( elementNode ) );
            } else if( ct2 == CollectionTypes.BYTE ) {
                diffIds.add( parseByte( elementNode ) );
            } else if( ct2 == CollectionTypes.CHARACTER ) {
                diffIds.add( parseCharacter( elementNode ) );
            } else if( ct2 == CollectionTypes.DOUBLE ) {
                diffIds.add( parseDouble( elementNode ) );
            } else if( ct2 == CollectionTypes.FLOAT ) {
                diffIds.add( parseFloat( elementNode ) );
            } else if( ct2 == CollectionTypes.INTEGER ) {
                diffIds.add( parseInteger( elementNode ) );
            } else if( ct2 == CollectionTypes.LONG ) {
                diffIds.add( parseLong( elementNode ) );
            } else if( ct2 == CollectionTypes.SHORT ) {
                diffIds.add( parseShort( elementNode ) );
            } else if( ct2 == CollectionTypes.STRING ) {
                diffIds.add( parseString( elementNode ) );
            } else {
                // A type without a branch here fails with IllegalArgumentException, not
                // SettingsException.
                throw new IllegalArgumentException( "Don't know how to handle '" + ct2 + "'." );
            }


        }
        return diffIds;
    }


    /**
     * Looks only in the innermost frame, that is, the object currently being read. Keys of
     * enclosing objects are not searched.
     */
    private Node findPropertyOrNull( String key ) {
        return propertyStore.current().find( key );
    }

    /**
     * Same lookup as above, but an absent key is an error, which the base class may report through
     * onError.
     */
    private Node findProperty( String key ) throws PropertyException {
        Node element = propertyStore.current().find( key );

        if( element == null ) {
            throw new PropertyException( "No property for key '" + key + "' found!" );
        } else {
            return element;
        }
    }

    private Boolean parseBoolean( Node element ) throws SettingsException {
        // Boolean.valueOf returns TRUE for "true" in any case and FALSE for any other text, so
        // "yes" reads as false.
        String property = getPropertyValue( element, "boolean", true );
        if( property == null ) return null;
        try {
            return Boolean.valueOf( property );
        } catch( NumberFormatException e ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Boolean!" );
        }
    }

    private Byte parseByte( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "byte", true );
        if( property == null ) return null;
        try {
            // Accepts only -128 to 127, so "200" becomes a SettingsException.
            return Byte.valueOf( property );
        } catch( NumberFormatException e ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Byte!" );
        }
    }

    private Character parseCharacter( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "char", true );
        // Null and the empty string both read as null. "a" gives 'a', and "ab" is rejected.
        if( property == null || property.length() == 0 ) return null;
        if( property.length() > 1 ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Character!" );
        } else {
            return new Character( property.charAt( 0 ) );
        }
    }


    private Double parseDouble( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "double", true );
        if( property == null ) return null;
        try {
            return Double.valueOf( property );
        } catch( NumberFormatException e ) {
            // Special values (as in Float)
            if( property.equals( "Infinity" ) ) {
                return new Double( Double.POSITIVE_INFINITY );
            } else if( property.equals( "-Infinity" ) ) {
                return new Double( Double.NEGATIVE_INFINITY );
            } else if( property.equals( "NaN" ) ) {
                return new Double( Double.NaN );
            } else {
                throw new SettingsException( "Property '" + element + "' not convertable to Double!" );
            }
        }
    }


    private Float parseFloat( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "float", true );
        if( property == null ) return null;
        try {
            return Float.valueOf( property );
        } catch( NumberFormatException e ) {
            // Special values
            if( property.equals( "Infinity" ) ) {
                return new Float( Float.POSITIVE_INFINITY );
            } else if( property.equals( "-Infinity" ) ) {
                return new Float( Float.NEGATIVE_INFINITY );
            } else if( property.equals( "NaN" ) ) {
                return new Float( Float.NaN );
            } else {
                throw new SettingsException( "Property '" + element + "' not convertable to Float!" );
            }
        }
    }

    private Integer parseInteger( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "int", true );
        if( property == null ) return null;
        try {
            // Out-of-range text fails too: "2147483648" throws NumberFormatException and becomes
            // a SettingsException.
            return Integer.valueOf( property );
        } catch( NumberFormatException e ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Integer!" );
        }
    }

    /**
     * Text outside the long range, or with a trailing "L" such as "5L", fails to parse and is
     * rejected.
     */
    private Long parseLong( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "long", true );
        if( property == null ) return null;
        try {
            return Long.valueOf( property );
        } catch( NumberFormatException e ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Long!" );
        }
    }

    private Short parseShort( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "short", true );
        if( property == null ) return null;
        try {
            // Accepts only -32768 to 32767, so "40000" becomes a SettingsException.
            return Short.valueOf( property );
        } catch( NumberFormatException e ) {
            throw new SettingsException( "Property '" + element + "' not convertable to Short!" );
        }
    }

    /**
     * Stored strings are escaped, and only non-null values are unescaped. A "_NULL_" marker gives
     * null.
     */
    private String parseString( Node element ) throws SettingsException {
        String property = getPropertyValue( element, "String", true );
        if( property != null ) {
            property = Unescaper.unescape( property );
        }
        return property;
    }

    /**
     * Checks run in order: node kind, then type, then id, then the "_NULL_" marker. A null object
     * therefore still needs an id. If the resolver returns null for a declared object, null is
     * returned and nothing is read.
     */
    private Persistable parseObject( Node element ) throws SettingsException {
        if( !( element instanceof ObjectNode ) ) {
            throw new SettingsException( "Element '" + element + "' isn't a object!" );
        }
        ObjectNode node = ( ObjectNode ) element;
        if( node.getType() == null ) {
            throw new SettingsException( "In element '" + node + "' the type is missing!" );
        }
        if( node.getId() == null ) {
            throw new SettingsException( "In element '" + node + "' the id is missing!" );
        }

        if( node.getType().equals( "_NULL_" ) ) {
            return null;
        }
        Persistable xmlObject = objectFactory.findDeclared( node.getType(), node.getId(), node );
        if( xmlObject == null ) return null;
        // The frame makes this node the current scope for the readX calls made during readFrom.
        // Nested objects push their own frame on top.
        propertyStore.push( new PropertyFrame( node ) );
        try {
            xmlObject.readFrom( this );
            return xmlObject;
        } catch( SettingsException e ) {
            throw e;
        } catch( RuntimeException e ) {
            // Runtime failures in readFrom are wrapped, so callers see only SettingsException.
            // SettingsException itself passes through unwrapped.
            throw new SettingsException( e );
        } finally {
            // Pops and applies the frame whether reading succeeded or failed, which keeps the
            // stack balanced for the enclosing object and reports anything the frame collected to
            // the error listener.
            propertyStore.pop().apply( errorListener );
        }
    }

    /**
     * References are only resolved, never read into. A missing type gives null here, whereas
     * parseObject rejects it.
     */
    private Persistable parseReference( Node element ) throws SettingsException {
        if( !( element instanceof ReferenceNode ) ) {
            throw new SettingsException( "Element '" + element + "' isn't a reference!" );
        }
        ReferenceNode node = ( ReferenceNode ) element;
        if( node.getType() == null ) {
            return null;
        }
        if( node.getType().equals( "_NULL_" ) ) {
            return null;
        }
        return objectFactory.findReferenced( node.getType(), node.getId(), node );
    }


    /**
     * Validation order is: the node must be a ValueNode, must have a type, and may be "_NULL_"
     * (null when allowed). Its type must then equal the expected name, and it must carry a value.
     * For example, a node typed "long" read through parseInteger fails with "isn't of type int".
     */
    private String getPropertyValue( Node element, String type, boolean allowNull ) throws SettingsException {
        if( !( element instanceof ValueNode ) ) {
            throw new SettingsException( "Element '" + element + "' isn't a property!" );
        }
        ValueNode property = ( ValueNode ) element;
        if( property.getType() == null ) {
            throw new SettingsException( "Property '" + property + "' has no type!" );
        }

        if( property.getType().equals( "_NULL_" ) ) {
            if( allowNull ) {
                return null;
            } else {
                throw new SettingsException( "Property '" + property + "' must not be null!" );
            }
        }
        if( !property.getType().equals( type ) ) {
            throw new SettingsException( "Property '" + property + "' isn't of type " + type + "!" );
        }
        String value = property.getValue();
        if( value == null ) {
            throw new SettingsException( "Property '" + property + "' has no value!" );
        }

        return value;
    }

    @Override
    protected void onError( PropertyException exception ) {
        errorListener.onError( exception );
    }
}
