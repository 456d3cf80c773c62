package com.rallevex.recgo

/** A loaded ad, as the app context's ad live data hands it on. */
class AdHolder
