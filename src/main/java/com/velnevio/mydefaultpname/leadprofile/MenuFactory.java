/*
 * Maps an integer menu type to an ActionBarMenu, choosing between two families of classes from the
 * conference config. Types 27, 4, 1, 0, 21 and 26 give the same class whatever the config; the
 * remaining types need a config and pick the V2 class when getHomeScreenVersion() exceeds 1.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListOptionsMenu;
import com.velnevio.mydefaultpname.conference.Conference;

public class MenuFactory {

	public static ActionBarMenu create(int menuType, Conference conference)
	{		
		switch (menuType) {
			case 27: {
				return new LeadProfileMenu(conference);
			} case 4: {
				return new BoothDisplayMenu(conference);
			} case 1: {
				return new AboutMenu(conference);
			} case 0: {
				return new NullMenu(conference);
			} case 21: {
				return new TweetMenu(conference);
			} case 26: {
				return new LeadListOptionsMenu(conference);
			} default: {
				// Without a config, every remaining type, even one that neither inner switch
				// knows, yields an EmptyMenu instead of an exception.
				if (conference.getConfig() != null) {
					// For example, version 2 with type 7 gives HomeMenuV2, while version 1 gives
					// HomeMenu; types 22 to 25 exist only on the V2 side.
					if (conference.getConfig().getHomeScreenVersion() > 1) {
						switch (menuType) {
							case 16: {
								return new StandardMenuV2(conference);
							} case 7: {
								return new HomeMenuV2(conference);
							} case 18: {
								return new TraversalMenuV2(conference);
							} case 14: {
								return new ShareMenuV2(conference);
							} case 15: {
								return new ShareReverseMenuV2(conference);
							} case 9: {
								return new NewsTraversalMenuV2(conference);
							} case 22: {
								return new SettingsMenu(conference);
							} case 23: {
								return new SearchMenu(conference);
							} case 24: {
								return new FeedMenu(conference);
							} case 25: {
								return new MoreInfoMenu(conference);
							} default: {
								throw new RuntimeException("ActionBarType not configured: " + menuType);
							}
						}
					} else {
						switch (menuType) {
							case 16: {
								return new StandardMenu(conference);
							} case 7: {
								return new HomeMenu(conference);
							} case 18: {
								return new TraversalMenu(conference);
							} case 14: {
								return new ShareMenu(conference);
							} case 15: {
								return new ShareReverseMenu(conference);
							} case 9: {
								return new NewsTraversalMenu(conference);
							} default: {
								// So types 22 to 25 throw here when the home screen version is not
								// above 1.
								throw new RuntimeException("ActionBarType not configured: " + menuType);
							}
						}
					}
				} else {
					return new EmptyMenu(conference);
				}
			}
		}
	}
	
}
