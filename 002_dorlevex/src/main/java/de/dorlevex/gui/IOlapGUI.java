/*
 * Holds one process-wide GUI implementation that other code reaches through getInstance, and
 * declares what that implementation must supply: the main frame and content panel, message, error
 * and status display, the property view, the web service clients, session and user data, and
 * switches for expression checking. setInstance must run before getInstance is used, because the
 * instance is null until then. setInstance also installs a default property accessor that reads
 * and writes bean properties through Commons BeanUtils. loadIcon caches icons by resource name in
 * a map shared by all callers. The progress methods have defaults that return -1 and do nothing,
 * so a subclass shows no progress unless it overrides them.
 */
package de.dorlevex.gui;

import de.dorlevex.gui.explorer.ExplorerPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.ws.interfaces.UserService;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.commons.beanutils.BeanUtils;

public abstract class IOlapGUI {

    /**
     * Read once, when the class is loaded, from the I18N key "font".
     */
    public final static String        FONTNAME_DEFAULT       = I18N.get("font");
    
    public final static int           MAX_UNDO_STACK_SIZE    = 100;    
    
    /**
     * Stays null until setInstance is called.
     */
    private static IOlapGUI           _instance              = null;

    /**
     * Keyed by the resource name relative to the icons folder. Entries are added but never
     * removed, so each icon is created only on the first request for its name.
     */
    private static Map<String,ImageIcon> _icons                 = Collections.synchronizedMap(new HashMap<String, ImageIcon>());
    
    public static void setInstance( final IOlapGUI val ) {
        
        _instance = val;
        
        // A new accessor is installed on every setInstance call, not only the first.
        PropertySource.Property.setDefaultAccessor( new PropertySource.Accessor() {

            public Object get(final Object bean, final String name) {
                // Any failure, including a property the bean lacks, yields null instead of an
                // exception. BeanUtils.getProperty returns the value converted to a String.
                try {
                    return BeanUtils.getProperty(bean, name);
                } catch( final Throwable t ) {
                    return null;
                }
            }

            public void set(final Object bean, final String name, final Object value) {
                // Failures are only printed, so a caller cannot tell that a set did not take
                // effect.
                try {
                    BeanUtils.setProperty(bean, name, value);
                } catch( final Throwable t ) {
                    t.printStackTrace();
                }
            }
            
        } );
        
    }
 
    public static IOlapGUI getInstance() {
        return _instance;
    }
    
    public static ImageIcon loadIcon( final String resource ) {
        ImageIcon icon = _icons.get( resource );

        if( icon == null ) {
            final Toolkit tk    = Toolkit.getDefaultToolkit();
            // The name is resolved under the icons package on the classpath. For example,
            // "icon_close.gif" becomes "/de/dorlevex/gui/icons/icon_close.gif".
            final Image   image = tk.createImage( IOlapGUI.class.getResource( "/de/dorlevex/gui/icons/" + resource ) );
            icon = new ImageIcon( image );

            _icons.put( resource, icon );
        }

        return icon;
    }    
    

    public abstract Container          getContentPanel();    
    
    public abstract JFrame             getContentFrame();
    
    public abstract void               showMessage(final String title, final String message);
 
    public abstract void               showError(final String message, final Throwable t);

    /**
     * The returned long is the kind of slot that hideModalProgress takes. The defaults return -1,
     * and the default hideModalProgress ignores its argument.
     */
    public          long               showModalProgress(final String message) {
        return -1;
    }
    
    public          long               showDelayedProgress(final String message) {
        return -1;
    }
    
    public          long               showModalError(final String message) {
        return -1;
    }

    public          void               hideModalProgress(final long slot) {
        
    }
    
    public abstract void               showStatus(final String message);
    
    public abstract ExplorerPanel      getExplorerPanel();
  
    public abstract void               showProperties(final PropertySource node, final PropertyChangeListener parent);
    
    public abstract ModelInformationProvider getPropertyContainer();
    
    public abstract boolean            stopEditing();
    
    public abstract LicenseService     getLicenseService();
    
    public abstract QueryService       getQueryService();

    public abstract RepositoryService  getRepositoryService();    

    public abstract UserService        getUserService();
    
    public abstract String             getSessionId();

    public abstract String             getWebServiceURL();
    
    public abstract boolean            hasFrontendURL();
    
    public abstract String             getFrontendURL();
    
    public abstract String             getUserName();    
    
    public abstract void               toggleChat();
    
    public abstract void               setCheckSQLExpressions(final boolean val);
    
    public abstract boolean            checkSQLExpressions();
    
    public abstract void               setCheckExpressions(final boolean val);
    
    public abstract boolean            checkExpressions();

}
