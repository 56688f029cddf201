// Stand-in for the in-app debug menu SDK's appearance settings (not served by the registry): the theme it draws with,
// null for the app's own.
package debugmenu

class DebugMenuAppearance(val themeResourceId: Int?)
