/*
 * Defines a boolean switched state that implementers expose through a paired getter and setter.
 */
package it.dado997.WorldMania.Settings;

public interface Switchable {
	
	public boolean isSwitchedTo();
	public void setSwitchedTo(boolean value);

}
