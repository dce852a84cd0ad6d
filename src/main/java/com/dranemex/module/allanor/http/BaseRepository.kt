package com.dranemex.module.allanor.http

/** Base of the module's repositories (MainRepository). */
open class BaseRepository
