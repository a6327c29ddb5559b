/*
 * Names a list of CategoryItem entries as one concrete type for Gson.
 */
package com.velnevio.mydefaultpname.config.categories

class Categories: ArrayList<CategoryItem>()
