package RenleVo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * FormStage represents some logical operation between life-cycle components, plus,
 * possibly, some independent data.
 */

public abstract class FormStage implements Runnable {

	/**
	 * These containers are public and start empty. This class never fills them, so subclasses
	 * decide what addHook and addCycleListener store here.
	 */
	public Vector cldVec = new Vector();
	public Hashtable cldHash = new Hashtable();
	public Hashtable keyHash = new Hashtable();

	/**
	 * Runs this stage.
	 */
	public abstract void run();

	/**
	 * Adds the specified component as a source of input to this FormStage.
	 * @param key  to designate input.
	 */
	public abstract void addHook(ComponentLifeDef comp, String key);

	/**
	 * Denotes a CycleListener as a target for cycle information.
	 */
	public abstract void addCycleListener(CycleListener pHandledComponent, String key);

	/**
	 * Returns an external variable associated with this context by index.
	 */
	public abstract Object getVariable(int pPos);

	/**
	 * Returns an external variable associated with this context by String.
	 */
	public abstract Object getVariable(String pId);

	/**
	 * Returns an array of variable names.
	 */
	public abstract String[] getVariableNames();
}
