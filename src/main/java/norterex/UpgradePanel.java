/*
 * Dialog content that announces an available upgrade: a wrapped message, optional details, a
 * download or visit link, an optional licensing note and, when requested, a checkbox that starts
 * checked. The Open in Browser button and the link both use the upgrade URL with referrer and
 * edition parameters appended. isIgnoreChecked reports the checkbox state, and gives false when no
 * checkbox is shown.
 */
package norterex;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;

final class UpgradePanel extends MessageDialogPanel {

  private final AppAction openAction;
  private final CheckBoxSetting checkbox;
  private final JComponent messagePanel;

  public UpgradePanel( VersionInfo versionInfo,
                   boolean showIgnoreCheckbox,
                   UpgradeInfo upgradeInfo,
                   Date releaseDate,
                   String product,
                   TaskContext context ) {
    if( showIgnoreCheckbox ) {
      checkbox = new CheckBoxSetting( VersionCheckTexts.getAutoCheckLabel() );
      // Starts checked, so isIgnoreChecked returns true unless the user clears the box.
      checkbox.setChecked( true );
    } else {
      checkbox = null;
    }
    messagePanel = createInfoPanel( upgradeInfo, versionInfo, releaseDate, product );
    String url = upgradeInfo.getUrl().toExternalForm();
    // The button opens the URL with referrer parameters added; in buildHtml the link shows the
    // plain URL as its text.
    openAction = createOpenAction( appendReferrer( url, product ), context );
    setTitle( VersionCheckTexts.getCheckTitle() );
  }

  @Override
  protected JButton createButtons( ButtonBar buttonBar ) {
    JButton result = buttonBar.add( openAction, ButtonRole.PRIMARY );
    buttonBar.add( new DismissAction( this, Messages.getCloseLabel(), 0 ),
                   ButtonRole.SECONDARY );
    return result;
  }

  @Override
  protected JComponent createContent() {
    JComponent result;
    // Without a checkbox the info panel alone is the content; otherwise the checkbox goes in a row
    // below it.
    if( checkbox == null ) {
      result = messagePanel;
    } else {
      RowBuilder layoutBuilder = new RowBuilder();
      layoutBuilder.begin();
      layoutBuilder.nextRow();
      layoutBuilder.addSeparator();
      layoutBuilder.nextRow();
      layoutBuilder.add( messagePanel, 0, 0 );
      layoutBuilder.add( checkbox.getComponent(), 2, 0, 1, 1, true, true, true, false );
      result = layoutBuilder.build();
    }
    return result;
  }

  public boolean isIgnoreChecked() {
    return checkbox != null && checkbox.isChecked();
  }

  private AppAction createOpenAction( String url, TaskContext context ) {
    return new OpenUrlAction( "Open in Browser",
                              url,
                              VersionCheckTexts.getCheckTitle(),
                              context );
  }

  private static JComponent createInfoPanel( UpgradeInfo upgradeInfo,
                                             VersionInfo versionInfo,
                                             Date releaseDate,
                                             String product ) {
    RowBuilder layoutBuilder = new RowBuilder();
    layoutBuilder.begin();
    // Every text block in the panel wraps at this width.
    int size = 300;
    JComponent panel = TextBlocks.wrap( getMessageText( upgradeInfo, versionInfo ),
                                        SystemFonts.getEmphasizedFont(),
                                        size );
    layoutBuilder.add( panel, layoutBuilder.nextRow(), 0 );
    if( upgradeInfo.getDetails() != null ) {
      layoutBuilder.addGap();
      layoutBuilder.add( TextBlocks.wrap( upgradeInfo.getDetails(),
                                          SystemFonts.getSmallFont(),
                                          size ),
                         layoutBuilder.nextRow(),
                         0 );
    }
    layoutBuilder.addSeparator();
    String html = buildHtml( upgradeInfo, product );
    layoutBuilder.add( HtmlBlocks.create( html, size ), layoutBuilder.nextRow(), 0 );
    // The licensing note appears only when the local cut-off date, the upgrade's release date and
    // its major version are all present.
    if( releaseDate != null
        && upgradeInfo.getReleaseDate() != null
        && upgradeInfo.getMajorVersion() != null ) {
      String note;
      if( !ObjectUtil.equal( upgradeInfo.getMajorVersion(),
                           versionInfo.getCurrentMajorVersion() ) ) {
        // Date.after is strict: a release after the cut-off gets the expired-period note, and one
        // on or before it gets the free-major-upgrade note.
        if( upgradeInfo.getReleaseDate().after( releaseDate ) ) {
          note = "Note that this is a major new version, but your free upgrade "
                 + "period has already expired. You are welcome to evaluate the "
                 + "new version for free. If you like it, you may purchase an "
                 + "update license for a reduced price.";
        } else {
          note = "You may upgrade to this major new version for *free* because "
                 + "it has been released within your free upgrade period.";
        }
      } else {
        // Same major version: unlicensed users see a free-upgrade line, and licensed users see no
        // note.
        if( !versionInfo.isLicensed() ) {
          note = "You may upgrade to this new version for free.";
        } else {
          note = null;
        }
      }
      if( note != null ) {
        layoutBuilder.addGap();
        layoutBuilder.add( TextBlocks.wrap( note, SystemFonts.getSmallFont(), size ),
                           layoutBuilder.nextRow(),
                           0 );
      }
    }
    return layoutBuilder.build();
  }

  private static String getMessageText( UpgradeInfo upgradeInfo, VersionInfo versionInfo ) {
    String customMessage = upgradeInfo.getCustomMessage();
    // A custom message from the upgrade info replaces both default texts.
    if( customMessage != null ) {
      return customMessage;
    }
    String result;
    if( upgradeInfo.getType() == UpgradeType.MAJOR ) {
      result = "A new major release of " + versionInfo.getProductName() + " is available.";
    } else {
      result = "A new version of " + versionInfo.getProductName() + " is available.";
    }
    return result;
  }

  private static String buildHtml( UpgradeInfo upgradeInfo, String product ) {
    String url = upgradeInfo.getUrl().toExternalForm();
    StringBuilder html = new StringBuilder();
    html.append( "<html>" );
    html.append( "<body>" );
    // LINK_ONLY uses the plain URL as link text; every other type shows "Download version"
    // followed by the version.
    if( upgradeInfo.getType() == UpgradeType.LINK_ONLY ) {
      html.append( "Please visit <a href=\"" );
      html.append( appendReferrer( url, product ) );
      html.append( "\">" );
      html.append( url );
      html.append( "</a>" );
    } else {
      html.append( "<a href=\"" );
      html.append( appendReferrer( url, product ) );
      html.append( "\">" );
      html.append( "Download version " );
      html.append( upgradeInfo.getVersion() );
      html.append( "</a>" );
    }
    html.append( "</body>" );
    html.append( "</html>" );
    return html.toString();
  }

  /**
   * Uses '&' when the URL already has a query. So "u" becomes "u?referrer=program&edition=X" and
   * "u?a=1" becomes "u?a=1&referrer=program&edition=X", with the product name URL-encoded as X.
   */
  private static String appendReferrer( String url, String product ) {
    String result = url;
    String parameters = "referrer=program"
                        + "&edition=" + StringUtil.urlEncode( product );
    if( result.contains( "?" ) ) {
      result += "&" + parameters;
    } else {
      result += "?" + parameters;
    }
    return result;
  }

}
