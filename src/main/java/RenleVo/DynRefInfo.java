/*
 * Mutable holder for a dynamic reference's type, description lines and length; the defaults are an
 * empty type, no description and zero length.
 */
package RenleVo;

public class DynRefInfo
{
	public String[] getRefDesc(){return refDesc;}

	public long getRefLength(){return refLength;}

	public String getRefType(){return refType;}

	public void setRefDesc(String[] newDesc)
	{
		refDesc = newDesc;
	}

	public void setRefLength(long newLength)
	{
		refLength = newLength;
	}

	public void setRefType(String newType)
	{
		refType = newType;
	}

	public String refType = "";
	public String[] refDesc = new String[0];
	public long refLength = 0;
}
