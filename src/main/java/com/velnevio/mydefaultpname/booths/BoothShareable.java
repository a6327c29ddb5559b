package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

/**
 * A shareable implementation for {@link BoothData} objects.
 */
public class BoothShareable extends ShareableImpl {
	private static final long serialVersionUID = 7012292070094555884L;

	private BoothData booth = null;
	
	private BitlyData bitlyData = null;
	
	/**
	 * Public constructor, only requiring the {@link BoothData} object
	 * that is to be shared.
	 * @param c
	 */
	public BoothShareable(BoothData c) {
		super();
		this.booth = c;
	}
	
	/**
	 * Returns application event identifier.
	 * @return
	 */
	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
	}

	/**
	 * Returns data type for persisted object.
	 * @return
	 */
	@Override
	public String getDataType() {
		return "BoothData";
	}

	/**
	 * Returns object's persistence ID.
	 * @return
	 */
	@Override
	public String getDataId() {
		return booth.getBoothID();
	}

	/**
	 * Returns the subject line of an email message.
	 * @return
	 */
	@Override
	public String getEmailSubject() {
		return booth.getCompanyDisplayName(false);
	}
	
	/**
	 * Returns the body of an email message.
	 * @return
	 */
	@Override
	public String getEmailBody() {
        StringBuilder builder = new StringBuilder();
        
        builder.append("<body>");
        // The second tag opens a new center rather than closing it; the email text depends on this
        // exact markup.
        builder.append("<center><p><b>").append(booth.getCompanyDisplayName(false)).append("</b><center><p>");
        if (EventUtils.isNotEmpty(booth.getCompanyBoothNumber())) {
            builder.append("<p>Booth ").append(booth.getCompanyBoothNumber()).append("</p>");
        }
        
        // The first address line and the telephone are always added, even when empty.
        builder.append("<p>").append(booth.getCompanyAddress1()).append("<br/>");
        if (EventUtils.isNotEmpty(booth.getCompanyAddress2())) {
        	builder.append(booth.getCompanyAddress2()).append("<br/>");
        }
        
        if (EventUtils.isNotEmpty(booth.getCompanyAddress3())) {
            builder.append(booth.getCompanyAddress3()).append("<br/>");
        }
        
        builder.append(EventUtils.joinNonBlank(booth.getCompanyCity(), booth.getCompanyState()));
        
        builder.append("<br/>").append(booth.getCompanyTelephone());
        
        if (EventUtils.isNotEmpty(booth.getCompanyEmail())) {
            // The mailto anchor is never closed; text after it may render as part of the link.
            builder.append("<br/><a href=\"mailto:").append(booth.getCompanyEmail()).append("\">").append(booth.getCompanyEmail());
        }
        
        if (EventUtils.isNotEmpty(booth.getCompanyTwitter())) {
            builder.append("<br/>").append(booth.getCompanyTwitter());
        }
        builder.append("</p>");
        
        if (EventUtils.isNotEmpty(booth.getCompanyWebsite())) {
        	builder.append("<p><a href=\"").append(booth.getCompanyWebsite()).append("\">").append(booth.getCompanyWebsite()).append("</p>");
        }
        
        builder.append("<p>").append(booth.getCompanyDescriptionLong()).append("</p>");
        builder.append("</body>");
        
        return builder.toString();
	}

	/**
	 * Returns the text of a Facebook message. 
	 * @return
	 */
	@Override
	public String getFacebookExtra() {
		// Facebook reuses the exhibitor Twitter text, without the hashtag.
		String message = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		
		// Add shortened URL if available:
		if (bitlyData != null && EventUtils.isNotEmpty(bitlyData.getBitlyUrl())) {
			message = message + " " + bitlyData.getBitlyUrl() + " ";
		} else {
			message = message + " ";
		}
		
		return message;
	}
	
	/**
	 * Returns true if object has an associated image.
	 * @return
	 */
	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	/**
	 * Returns true if object has image(s) to add to the Photo Roll.
	 * @return
	 */
	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	/**
	 * Returns {@link File} object for the object's image, if it has one.
	 * If no image is available, returns null.
	 * @return
	 */
	@Override
	public File getShareFile() {
		File boothImage = null;
		// Returns null without a logo, or when ImageCacheUtils finds no valid cached copy.
		if (booth.hasLogo()) {
			boothImage = ImageCacheUtils.getValidCachedFile(booth.getBitmapURL());					
		}
		return boothImage;
	}


	/**
	 * Sets the shortened-link data used in shared messages.
	 * @param bitlyEntry
	 */
	@Override
	public void setBitlyData(BitlyData bitlyEntry) {
		this.bitlyData = bitlyEntry;
	}

	/**
	 * Returns the text of a TWEET message. 
	 * @return
	 */
	@Override
	public String getTweetExtra() {
		String hashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		
		// Add shortened URL if available:
		if (bitlyData != null && EventUtils.isNotEmpty(bitlyData.getBitlyUrl())) {
			// Format is: text, space, link, space, hashtag, trailing space; without a link, text,
			// space, hashtag, space.
			return twitterText + " " + bitlyData.getBitlyUrl() + " " + hashTag + " ";
		} else {
			return twitterText + " " + hashTag + " ";
		}
	}
}
