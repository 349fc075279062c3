package com.elvotec.persistence

/**
 * Name of the SQLite file the Room database is opened under; changing it starts a fresh, empty
 * store.
 */
const val DATABASE_NAME: String = "RentDatabase"
