/*
 * Empty module type passed to the repository factories in this package as their module argument.
 */
package com.velnevio.mydefaultpname.di.modules

class RepositoryModule
