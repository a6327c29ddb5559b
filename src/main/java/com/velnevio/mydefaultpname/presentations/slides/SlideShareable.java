/*
 * Share data for a single slide, extending the presentation's share data with the slide's note ID,
 * its cached image and the presentation's PDF link. The constructor works out every value once
 * from the presentation and the note, so the getters return fixed values afterward. hasPDF is true
 * only when the user has slide access and also holds the correct unlock code.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.io.File;
import java.util.List;

public class SlideShareable extends PresentationShareable {



    private final String slideId;
    private final String slideUrl;
    private final String pdfUrl;
    private final boolean slideAccess;
    private final boolean unLockCode;

    public SlideShareable(Presentation presentation, List<PresenterData> presenterData, FormattedTitleSource formattedTitleSource, boolean showPresenter, NotesData notesData, boolean empty) {
        super(presentation, presenterData, formattedTitleSource,showPresenter);
        // The note's integer ID, turned into a string, serves as the share data ID.
        slideId = ""+notesData.getId();
        // The empty flag is passed straight through when building the slide's file URL.
        slideUrl = presentation.getFilenameURL(notesData.getNotesSlideNumber(), empty);
        // The note's presenter ID must be numeric, or the constructor throws
        // NumberFormatException.
        pdfUrl = presentation.getSharePDFUrl(Integer.parseInt(notesData.getPresenterID()));
        slideAccess = ShareUtils.canAccessSlides(presentation);
        unLockCode = presentation.userHasCorrectUnlockCode();
    }

    @Override
    public String getDataId() {
        return slideId;
    }

    public String getPdf() {
        return pdfUrl;
    }

    @Override
    public File getShareFile() {
        // The file is looked up in the image cache by the slide URL that was resolved in the
        // constructor.
        return ImageCacheUtils.getValidCachedFile(slideUrl);
    }

    @Override
    public boolean hasPDF() {
        return slideAccess && unLockCode;
    }

    @Override
    public String getDataType() {
        return "SlideData";
    }

    @Override
    public boolean hasFacebookImage() {
        return true;
    }

    @Override
    public boolean hasPhotoRoll() {
        return true;
    }
}
