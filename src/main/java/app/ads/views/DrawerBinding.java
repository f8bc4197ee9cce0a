package app.ads.views;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Read-only mapping of all UI elements inside the drawer layout.
 */
public final class DrawerBinding
{

    /** Root drawer container. */
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    /** Bindings for the nested UI hierarchy. */
    public final RootBinding binding;

    /**
     * Stores both references as given; nothing here checks them for null.
     */
    public DrawerBinding(DrawerLayout drawerLayout, RootBinding binding)
    {
        this.drawerLayout = drawerLayout;
        this.binding = binding;
    }

}
