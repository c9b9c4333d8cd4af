/*
 * Enumerations of each choice a reader setting can take; SettingParsers matches incoming text
 * against these constant names.
 */
package app.data

// The reader settings' choices (ReaderController).

enum class FontFamily { BNazanin, Vazirmatn }

enum class ThemeMode { Light, Dark }

enum class PageTurnMode { Paged, Scroll }

enum class PageTurnDirection { NextFromLeft, NextFromRight }

enum class PageLayoutMode { Single, Double }

enum class PageNumberMode { Printed, Flow }

enum class PaginationEngine { Kbf, Css }
