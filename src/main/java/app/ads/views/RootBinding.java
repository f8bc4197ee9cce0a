package app.ads.views;

public final class RootBinding
{

    /** Nested binding with the container and its image. */
    public final ImageHolder binding;

    /**
     * Wraps the nested ImageHolder; the reference is stored as given.
     */
    public RootBinding(ImageHolder binding)
    {
        this.binding = binding;
    }

}
