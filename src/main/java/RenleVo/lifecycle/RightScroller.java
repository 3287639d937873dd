/*
 * Rotates the text of registered form properties one character to the right, over and over, for a
 * fixed time, and then puts each property back. addHook files a component and a property key under
 * a generated name in three shared tables, and getVariable and getVariableNames read those tables
 * back. run tells every cycle listener that the cycle has started, takes a snapshot of the values,
 * and loops through rotate, store and recalEquation until the deadline passes. It then restores
 * the snapshot and tells every listener that the cycle has finished.
 */
package RenleVo.lifecycle;

import RenleVo.ComponentLifeDef;
import RenleVo.CycleListener;
import RenleVo.FormStage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
	This stage will scroll user-specified fields on the form. The right means it
	scrolls to the right, moving the trailing character to the front.
*/
public class RightScroller extends FormStage implements Cloneable {

	String	syncAll = "";

	/**
	 * How long run keeps scrolling, in milliseconds.
	 */
	long	scrollTime = 10000;

	long	uniqueL = 0L;

	String	uniquePre = "Pre";

	Vector	cycleListeners = new Vector();

	String	syncListeners = "";

	public RightScroller() {
	}

	public RightScroller(Hashtable cldHash, Vector cldVec, Hashtable keyHash) {
		this.cldHash = cldHash;
		this.cldVec = cldVec;
		this.keyHash = keyHash;
	}

	public void addCycleListener(CycleListener cl, String context) {

		Object[] hooks = new Object[2];
		hooks[0] = cl;
		hooks[1] = context;

		synchronized (syncListeners) {
			cycleListeners.addElement(hooks);
		}
	}

	/**
	 called when registering an ComponentLifeDef to be scrolled.
	 */
	public void addHook(ComponentLifeDef def, String key) {

		synchronized (syncAll) {

			// Generated names take the form Pre0, Pre1 and so on, using this instance's counter.
			String name = uniquePre + uniqueL;
			uniqueL++;

			cldVec.addElement(name);
			cldHash.put(name, def);
			keyHash.put(name, key);
		}
	}

	/**
	 The clone shares the same hook tables as this instance.
	 */
	public Object clone() {
		return new RightScroller(cldHash, cldVec, keyHash);
	}

	public Object getVariable(int index) {
		Object tmp = new String("");
		Object def;

		synchronized (syncAll) {
			// Throws if index is outside the registered hooks.
			tmp = cldVec.elementAt(index);
			if (tmp != null) {
				def = cldHash.get(tmp);
				if (def != null) {
					tmp = keyHash.get(tmp);
					if (tmp != null) {
						tmp = ((ComponentLifeDef) def).props.get(tmp);
					}
				}
			}
		}

		return tmp;
	}

	public Object getVariable(String name) {
		// Returns an empty string when the name is not registered.
		Object def, tmp = new String("");

		synchronized (syncAll) {
			def = cldHash.get(name);
			if (def != null) {
				tmp = keyHash.get(name);
				if (tmp != null) {
					tmp = ((ComponentLifeDef) def).props.get(tmp);
				}
			}
		}

		return tmp;
	}

	public String[] getVariableNames() {
		String[] out = new String[0];

		synchronized (syncAll) {
			out = new String[keyHash.size()];
			int i = 0;
			// Names follow the hashtable's enumeration order, not the order of registration.
			for (Enumeration e = keyHash.keys(); e.hasMoreElements();) {
				out[i++] = String.valueOf(e.nextElement());
			}

		}

		return out;
	}

	public void run() {

		synchronized (syncListeners) {
			int size = cycleListeners.size();
			Object[] hooks;
			for (int i = 0; i < size; i++) {
				hooks = (Object[]) cycleListeners.elementAt(i);
				((CycleListener) hooks[0]).cycleStarted(String.valueOf(hooks[1]));
			}
		}

		try {
			int size = cldVec.size();

			String[] scrolled = new String[size];
			ComponentLifeDef[] defs = new ComponentLifeDef[size];
			String[] keys = new String[size];
			String[] original = new String[size];
			String s = "";

			for (int i = 0; i < size; i++) {
				defs[i] = (ComponentLifeDef) cldHash.get(cldVec.elementAt(i));
				keys[i] = String.valueOf(keyHash.get(cldVec.elementAt(i)));
				s = String.valueOf(defs[i].props.get(keys[i]));
				scrolled[i] = s;
				original[i] = s;
			}

			long e = System.currentTimeMillis() + scrollTime;
			s = "";

			// There is no pause between passes: the loop rotates each value as fast as it can
			// until scrollTime has passed.
			while (System.currentTimeMillis() < e) {
				try {
					for (int i = 0; i < defs.length; i++) {
						// Right rotation: "abc" becomes "cab", then "bca". For an empty value,
						// length() - 1 is -1, so substring throws, the catch drops the rest of
						// that pass, and the loop starts the next pass.
						s = scrolled[i].substring(scrolled[i].length() - 1, scrolled[i].length());
						scrolled[i] = (s + scrolled[i].substring(0, scrolled[i].length() - 1));

						defs[i].props.put(keys[i], scrolled[i]);
						defs[i].recalEquation();
					}
				} catch (Exception exc) {
				}
			}

			// restore the original values
			for (int i = 0; i < size; i++) {
				// Restores the snapshot, so the form ends with the values it had before the cycle.
				defs[i].props.put(keys[i], original[i]);
				defs[i].recalEquation();
			}

		} catch (Exception io) {
		}

		// Finish notices are sent even if scrolling threw, because the outer catch swallows the
		// exception.
		synchronized (syncListeners) {
			int size = cycleListeners.size();
			Object[] hooks;
			for (int i = 0; i < size; i++) {
				hooks = (Object[]) cycleListeners.elementAt(i);
				((CycleListener) hooks[0]).cycleFinished(String.valueOf(hooks[1]));
			}
		}
	}
}
