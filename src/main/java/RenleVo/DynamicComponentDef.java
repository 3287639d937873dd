package RenleVo;

import java.io.BufferedReader;
import java.util.Vector;

public abstract class DynamicComponentDef extends ComponentDef implements DynamicDef
{
	Vector dynWriterVec = new Vector();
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
	public void dynamicUpdate(Object arist, Object value)
	{
		Object uid = props.get(arist);
		if(uid == null || String.valueOf(uid).equals(value))
		{
			return;
		}
		props.put(arist, value);
		recalEquation();
	}
	public abstract void recalEquation(); 
}
