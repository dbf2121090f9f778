/*
 * Contract for a string array that callers read or replace whole.
 */
package me.eldalio.grieflogger.capability;

public interface IModCapability {

    String[] getArray();

    void setArray(String[] array);

}
