/*
 * Contract for receiving writers and keyed value updates.
 */
package RenleVo;

public interface DynamicDef
{
	public void addDynWriter(DynamicWriter dw);
    public void removeDynWriter(DynamicWriter dw);
	public void dynamicUpdate(Object key, Object value);
}
