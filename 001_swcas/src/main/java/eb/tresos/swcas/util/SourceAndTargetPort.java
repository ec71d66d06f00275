package eb.tresos.swcas.util;

public class SourceAndTargetPort
{
    private String sourceLst;

    private String targetLst;

    /**
     * Constructor
     */
    public SourceAndTargetPort()
    {
        super();

    }

    public SourceAndTargetPort(String sourceLst, String targetLst)
    {
        this.sourceLst = sourceLst;
        this.targetLst = targetLst;
    }

    /**
     * @return the sourceLst
     */
    public String getSourceLst()
    {
        return sourceLst;
    }

    /**
     * @param sourceLst
     *            the sourceLst to set
     */
    public void setSourceLst(String sourceLst)
    {
        this.sourceLst = sourceLst;
    }

    /**
     * @return the targetLst
     */
    public String getTargetLst()
    {
        return targetLst;
    }

    /**
     * @param targetLst
     *            the targetLst to set
     */
    public void setTargetLst(String targetLst)
    {
        this.targetLst = targetLst;
    }

}
