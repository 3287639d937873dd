package RenleVo;

import java.util.Hashtable;

/**
 *  This utility class is the abstract base for the reading/writing of Dynamic Values.
 */
public abstract class DynamicWriter {

	public Hashtable dynListeners = new Hashtable();


	/**
	 * The container for the DynRefInfo's.
	 */
	public DynRefInfo refInfo = new DynRefInfo();

	/**
	  * Returns the active container for the DynRefInfo's.
	  */
	public DynRefInfo getDynRefInfo() {
		// This returns the field itself, not a copy, so changes made by callers are seen by this
		// writer.
		return refInfo;
	}

	/**
	 * Registers a dynamic listener.
	 */
	public abstract void registerDynListener(DynamicDef dyn, int exNum, String key);

	/**
	 * Unregisters the given dynamic listener.
	 */
	public abstract void unregisterDynListener(DynamicDef dyn);

}
