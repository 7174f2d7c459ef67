/*
 * Three named ways of acting on a link, with no data attached.
 */
package com.mivorio.dev162819.app336398;

public enum LinkAction {
  SHOW_RSS_CONTENT,
  OPEN_LINK_IN_APP,
  OPEN_LINK_IN_BROWSER
}
