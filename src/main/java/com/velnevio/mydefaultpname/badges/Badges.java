/*
 * Gson target for a JSON object whose "badges" array becomes the badge list; Lombok generates
 * accessors.
 */
package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Badges implements Serializable {

    @SerializedName("badges")
    List<Badge> badges;
}
