package com.rallevex.recgo;

/**
 * The main screen's app-wide controller, provided by the application's component.
 */
public final class MainController {
}
