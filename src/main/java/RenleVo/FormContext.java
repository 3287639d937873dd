package RenleVo;

import java.net.URL;

/**
 * FormContext is an instantiation of an applet or Java application context.
 * The general function of the FormContext is to allow independent URL-resolution.
 */

public interface FormContext {

	  /**
	   * Returns the Url of the input file that will construct the ComponentLifeDefs.
	   */
	  public URL findComponentDefs()throws Exception;

	  /**
	   * Locates and returns the defined lifecycle parameters.
	   */
	  public URL findStaticLife() throws Exception;

	  /**
	   * Returns the dynamic reference information for a named reference object that is valid in this context.
	   * @param addr  The name of the named reference object.
	   */
	  public DynRefInfo getRefInfo(String addr) throws Exception;

	  /**
	   * Returns an array of some or zero references to dynamically allocated objects that are valid in this context.
	   */
	  public String[] dynamicRefs() throws Exception;

	  /**
	   * Returns a DynamicWriter object that is applicable to the named reference object and in this context.
	   * @param addr  The name of the dynamic reference object.
	   */
	  public DynamicWriter getDynamicWriter(String addr) throws Exception;


}
