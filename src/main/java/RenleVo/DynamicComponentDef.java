/*
 * Shared base for dynamic components. It keeps the writer list and a per-instance lock, and turns
 * a keyed value change into a call to the subclass's recalEquation.
 */
package RenleVo;

import java.io.BufferedReader;
import java.util.Vector;

public abstract class DynamicComponentDef extends ComponentDef implements DynamicDef
{
	Vector dynWriterVec = new Vector();
	/**
	 * new String gives each instance its own lock object, unlike a shared interned literal.
	 */
	String syncGraphicsContext = new String("");
	public DynamicComponentDef() 
	{
		super();
	}
	
	public abstract void initializeFromStream(BufferedReader in) throws Exception;
	public abstract void constructDynamic(BufferedReader in)throws Exception;

	public void addDynWriter(DynamicWriter dw)
	{
		dynWriterVec.addElement(dw);
	}
	public void removeDynWriter(DynamicWriter dw)
	{
		dynWriterVec.remove(dw);
	}
	public void dynamicUpdate(Object key, Object value)
	{
		Object current = props.get(key);
		if(current == null || String.valueOf(current).equals(value))
		{
			return;
		}
		props.put(key, value);
		recalEquation();
	}
	public abstract void recalEquation(); 
}
