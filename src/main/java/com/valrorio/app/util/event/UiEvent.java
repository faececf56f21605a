package com.valrorio.app.util.event;

/**
 * UI events posted through EventBus.
 */
public class UiEvent {

    /** Asks the choose-car tab to show the "all cars" page. */
    public static class JumpeToChooseCarEvent {
    }

    /** Asks every open screen to close. */
    public static class OnDestoryAllUIEvent {
    }

    /** Asks the image gallery to close. */
    public static class QuitGalleryEvent {
    }
}
