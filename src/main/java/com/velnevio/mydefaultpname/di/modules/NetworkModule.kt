/*
 * Empty module type passed to ApiServiceFactory and RetrofitFactory as their module argument.
 */
package com.velnevio.mydefaultpname.di.modules

class NetworkModule
