package eb.tresos.swcas.util;

/**
 * Mutable holder of a source string and a target string. Neither is validated, and both stay null
 * after the no-argument constructor.
 */
public class SourceAndTargetPort
{
    private String source;

    private String target;

    /**
     * Constructor
     */
    public SourceAndTargetPort()
    {
        super();

    }

    public SourceAndTargetPort(String source, String target)
    {
        this.source = source;
        this.target = target;
    }

    /**
     * @return the source
     */
    public String getSource()
    {
        return source;
    }

    /**
     * @param source
     *            the source to set
     */
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * @return the target
     */
    public String getTarget()
    {
        return target;
    }

    /**
     * @param target
     *            the target to set
     */
    public void setTarget(String target)
    {
        this.target = target;
    }

}
