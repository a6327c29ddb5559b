/*
 * Provides lead retrieval configuration from code and app resources, with no remote call: a
 * hardcoded menu JSON, a fixed category map, and the pronoun list from a string array. Because of
 * Single.just, each value is built when the method is called, not when the Single is subscribed
 * to.
 */
package com.velnevio.mydefaultpname.data.source.leadretrieval.config

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.data.source.leadretrieval.ConfigDataSource
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ConfigDataSourceImpl @Inject constructor(): ConfigDataSource {

  override fun getMenuJson(): Single<String> {
    // trimIndent removes the shared leading indent, so the JSON text starts at column zero, and
    // the same menu comes back on every call.
    return Single.just(
      """
      {
        "imageUrl": "https://www.assets.example/uploads/imageLibrary/1-NavMenuIcons",
        "barImage": "navbar-StandardCharcoal.png",
        "barColorRGBA": "255.0,0.0,0.0,0.9",
        "loadImage": true,
        "hsMenuBtns": [
          {
            "imageName": "100px-Back.png",
            "heading": "Back",
            "accessibilityLabel": "Back",
            "action": 1000
          },
          {
            "imageName": "menu-Message-100px.png",
            "heading": "Check Wi-Fi",
            "accessibilityLabel": "Check Wifi",
            "webLink": "https://www.google.com/search?q=speed+test",
            "action": 1001
          },
          {
            "imageName": "100px-Stats.png",
            "heading": "Stats",
            "accessibilityLabel": "Statistics",
            "action": 121
          },
          {
            "imageName": "100px-Time.png",
            "heading": "Time",
            "accessibilityLabel": "Time",
            "action": 1002
          },
          {
            "imageName": "RequestInfo-100px.png",
            "heading": "Instructions",
            "accessibilityLabel": "Instructions",
            "action": 108
          }
        ]
      }
      """.trimIndent()
    )
  }

  override fun getLeadCategories(): Single<Map<String, String>> {
    // Keys run from "0" to "4". A HashMap keeps no order, so iterating it need not go from Name
    // through to Rating.
    val menu = HashMap<String, String>()

    menu["0"] = "Name"
    menu["1"] = "Title"
    menu["2"] = "Org"
    menu["3"] = "State"
    menu["4"] = "Rating"

    return Single.just(menu)
  }

  override fun getPronouns(): Single<List<String>> {
    // Reads the list through the application singleton, which must already exist when this runs.
    val pronouns = EventScribeApplication.getInstance().resources.getStringArray(R.array.pronouns_list)
    return Single.just(pronouns.toList())
  }
}
