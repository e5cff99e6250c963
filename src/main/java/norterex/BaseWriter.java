package norterex;

/**
 * Writer that hands on what it collected as buffers; flush tells whether a flush forced it out.
 */
public abstract class BaseWriter {
    protected abstract void writeBuffer(StringBuffer buffer, boolean flush);
}
