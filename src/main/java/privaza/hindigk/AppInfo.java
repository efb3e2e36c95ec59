/*
 * Keeps a static version number and returns SetListFragment.getTitle() as the app key.
 */
package privaza.hindigk;

public class AppInfo  {
	
	static int version = 1;
    
    public static String getAppKey(){
        return SetListFragment.getTitle();
    }
    
}
