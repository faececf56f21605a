/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize.media;

/** A web link to share: url, title and description; the chooser shows no thumbnail. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignored here; Umeng shows the thumbnail with the link.
     */
    public void setThumb(UMImage thumb) {
    }
}
