/*
 * DynamicWriter whose listener register and unregister calls do nothing.
 */
package RenleVo;

public class WriterDummy extends DynamicWriter{
	public void registerDynListener(DynamicDef dyndef, int num, String platePos){}
	public void unregisterDynListener(DynamicDef dyndef){}
}
