/*
 * Builds data binding objects for views inflated from this app's layouts. A static SparseIntArray
 * first maps each R.layout resource id to a local number from 1 to 107. getDataBinder then looks
 * up that number and rejects a root view without a tag. Next it requires the tag to equal one
 * exact string for that layout, and finally constructs the binding class chosen for it. Numbers 1
 * to 100 are settled in one switch, and 101 to 107 go to getDataBinderForTailLayouts. Layouts
 * missing from the table give null, and collectDependencies supplies one further mapper from the
 * base adapters library.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.renmetix.albertschweitzer.R;

import app.text.StringHelpers;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.AgendaItemBinding;
import app.ui.binding.AgendaItemsBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.ArticleBarBinding;
import app.ui.binding.ArticleBinding;
import app.ui.binding.ArticleFragmentBinding;
import app.ui.binding.ArticleFragmentBinding2;
import app.ui.binding.ArticleItemBinding;
import app.ui.binding.ArticleItemBinding2;
import app.ui.binding.ArticleItemBinding3;
import app.ui.binding.ArticleItemBinding4;
import app.ui.binding.ArticleHeaderBinding2;
import app.ui.binding.ArticleRowBinding;
import app.ui.binding.ArticlesBricksBinding2;
import app.ui.binding.ArticlesCarouselBinding2;
import app.ui.binding.AvatarBinding;
import app.ui.binding.ImageInsertBinding;
import app.ui.binding.AvatarItemBinding;
import app.ui.binding.BadgeBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.CardBinding3;
import app.ui.binding.CardDetailItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.CardTextItemBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.ChannelItemBinding;
import app.ui.binding.ChannelThumbBinding;
import app.ui.binding.ChapterListBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.CommentsBinding;
import app.ui.binding.ConsentHeaderBindingImpl;
import app.ui.binding.ContactDetailBinding;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.ContentNavBinding;
import app.ui.binding.ConversationBinding2;
import app.ui.binding.DateItemBinding;
import app.ui.binding.EventChannelThumbBinding;
import app.ui.binding.SectionTableBinding2;
import app.ui.binding.FrameBinding;
import app.ui.binding.GridItemBinding;
import app.ui.binding.GridItemBinding2;
import app.ui.binding.GridScreenBinding;
import app.ui.binding.GridScreenBindingImpl;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ImageViewerBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.ListViewBinding;
import app.ui.binding.LoginPromptBinding;
import app.ui.binding.MagazinePageBinding;
import app.ui.binding.MessageBubbleBinding;
import app.ui.binding.MessageBubbleBinding2;
import app.ui.binding.MessageDateBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.MessageItemBinding2;
import app.ui.binding.PagedRefreshBinding;
import app.ui.binding.PeopleFinderBinding;
import app.ui.binding.PeopleFinderBinding3;
import app.ui.binding.PeopleFinderItemBinding;
import app.ui.binding.PeopleFinderSearchBinding;
import app.ui.binding.PeopleFinderSpinnerBinding;
import app.ui.binding.PhotoBinding;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.PluginPageBinding;
import app.ui.binding.PluginWebViewBinding;
import app.ui.binding.PollBinding;
import app.ui.binding.ProfileCardBindingImpl;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding.ProfileHeaderBinding3;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.ProfileItemBinding3;
import app.ui.binding.ProgressBarBindingImpl;
import app.ui.binding.ProgressStatBinding;
import app.ui.binding.ProjectDetailBindingImpl;
import app.ui.binding.RatingBinding2;
import app.ui.binding.RefreshablePanelBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.InfoCardBinding;
import app.ui.binding.SearchInputBinding;
import app.ui.binding.SearchResultsBinding;
import app.ui.binding.SearchViewBinding;
import app.ui.binding.SectionTableBinding;
import app.ui.binding.SectionTableBinding3;
import app.ui.binding.SeparatedItemBinding;
import app.ui.binding.StatusBannerBinding;
import app.ui.binding.SurveyButtonBinding;
import app.ui.binding.SwipeRefreshBinding2;
import app.ui.binding.TableBinding;
import app.ui.binding.TableBinding2;
import app.ui.binding.TableContentBinding;
import app.ui.binding.TableSectionBinding;
import app.ui.binding.TableSectionBinding2;
import app.ui.binding.TableSectionsBinding;
import app.ui.binding.TableSectionsBinding2;
import app.ui.binding.TextFieldBinding;
import app.ui.binding.TicketCardBinding;
import app.ui.binding.ThumbnailBinding2;
import app.ui.binding.TitleSubtitleBinding2;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.UserCardViewBinding;
import app.ui.binding.ViewPagerToolbarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so any instance behaves the same. Every method only reads the static
 * LAYOUT_IDS table and the constants below. The single-view getDataBinder is the only path that
 * actually creates bindings; the View[] overload and collectDependencies never construct one of
 * the binding classes imported above.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * stored, and getDataBinder treats any value not above zero as an unknown layout. A layout
   * numbered 0 could not be told apart from a missing one and would silently get null.
   */
  final static int LAYOUT_ACTIVITYCORE = 1;

  /**
   * The constants follow the alphabetical order of the layout file names and run from 1 to 107
   * without gaps or repeats. Each value is used only as a switch key inside this class, so
   * renumbering is harmless as long as LAYOUT_IDS, the cases and the 100 boundary below are
   * changed together.
   */
  final static int LAYOUT_AGENDAEMPTYVIEW = 2;

  final static int LAYOUT_BARCONVERSATION = 3;

  final static int LAYOUT_BARWELCOMEBUTTON = 4;

  final static int LAYOUT_BOOKMARKSEMPTYVIEW = 5;

  final static int LAYOUT_CELLADINSERT = 6;

  /**
   * Values up to 100 are handled by the first switch in getDataBinder, so this entry is resolved
   * there without the tail lookup.
   */
  final static int LAYOUT_CELLAGENDAHEADER = 7;

  final static int LAYOUT_CELLAGENDAITEM = 8;

  final static int LAYOUT_CELLARTICLETHUMB = 9;

  final static int LAYOUT_CELLARTICLESBARINSERT = 10;

  final static int LAYOUT_CELLARTICLESBRICKSINSERT = 11;

  final static int LAYOUT_CELLARTICLESCAROUSELINSERT = 12;

  final static int LAYOUT_CELLBOOKMARK = 13;

  final static int LAYOUT_CELLBRICKSITEMNORMAL = 14;

  final static int LAYOUT_CELLBRICKSITEMTOP = 15;

  final static int LAYOUT_CELLCAROUSELITEMNORMAL = 16;

  final static int LAYOUT_CELLCAROUSELITEMTITLEBOX = 17;

  final static int LAYOUT_CELLCHANNELEVENTTHUMB = 18;

  final static int LAYOUT_CELLCHANNELICONTHUMB = 19;

  final static int LAYOUT_CELLCHANNELTHUMB = 20;

  final static int LAYOUT_CELLCHANNELTITLETHUMB = 21;

  final static int LAYOUT_CELLCHANNELSGRIDINSERT = 22;

  final static int LAYOUT_CELLCOMMENT = 23;

  final static int LAYOUT_CELLCOMPACTARTICLE = 24;

  final static int LAYOUT_CELLCONVERSATIONGROUPITEM = 25;

  final static int LAYOUT_CELLCONVERSATIONGROUPMESSAGEIN = 26;

  final static int LAYOUT_CELLCONVERSATIONGROUPMESSAGEOUT = 27;

  final static int LAYOUT_CELLCONVERSATIONITEM = 28;

  final static int LAYOUT_CELLCONVERSATIONMESSAGEIN = 29;

  final static int LAYOUT_CELLCONVERSATIONMESSAGEOUT = 30;

  final static int LAYOUT_CELLCONVERSATIONSYSTEMMESSAGE = 31;

  final static int LAYOUT_CELLEVENTHEADERINSERT = 32;

  final static int LAYOUT_CELLFLEXARTICLE = 33;

  final static int LAYOUT_CELLFLEXREPORTERPOST = 34;

  final static int LAYOUT_CELLFLEXSOCIALPOST = 35;

  final static int LAYOUT_CELLIMAGEINSERT = 36;

  final static int LAYOUT_CELLNIKOSBOX = 37;

  final static int LAYOUT_CELLNIKOSBOXARTICLEROW = 38;

  final static int LAYOUT_CELLPLUGININSERT = 39;

  final static int LAYOUT_CELLPOLLINSERT = 40;

  final static int LAYOUT_CELLPROFILE = 41;

  final static int LAYOUT_CELLPROFILEPLACEHOLDER = 42;

  final static int LAYOUT_CELLSURVEYINSERT = 43;

  final static int LAYOUT_CELLTEXTINSERT = 44;

  final static int LAYOUT_COMMENTSEMPTYVIEW = 45;

  final static int LAYOUT_CONSENTITEM = 46;

  final static int LAYOUT_CONTENTEMPTYVIEW = 47;

  /**
   * Switch case labels must be distinct compile-time constants, so two constants sharing a value
   * would stop the switch in getDataBinder from compiling; keep each value unique.
   */
  final static int LAYOUT_FRAGMENTADDGROUPCONVERSATIONPARTICIPANTS = 48;

  final static int LAYOUT_FRAGMENTAGENDAITEMSLIST = 49;

  final static int LAYOUT_FRAGMENTARTICLEDETAIL = 50;

  final static int LAYOUT_FRAGMENTBASICTABLE = 51;

  final static int LAYOUT_FRAGMENTBOOKMARKS = 52;

  final static int LAYOUT_FRAGMENTCOMMENTS = 53;

  final static int LAYOUT_FRAGMENTCONTENT = 54;

  final static int LAYOUT_FRAGMENTCONVERSATION = 55;

  final static int LAYOUT_FRAGMENTEDITGROUPCONVERSATIONPROPERTIES = 56;

  final static int LAYOUT_FRAGMENTEDITPOST = 57;

  final static int LAYOUT_FRAGMENTEDITUSERPROFILE = 58;

  final static int LAYOUT_FRAGMENTINDEX = 59;

  final static int LAYOUT_FRAGMENTLOGIN = 60;

  final static int LAYOUT_FRAGMENTMAGAZINE = 61;

  final static int LAYOUT_FRAGMENTMASTERDETAIL = 62;

  final static int LAYOUT_FRAGMENTMEDIAVIEWER = 63;

  final static int LAYOUT_FRAGMENTMESSENGER = 64;

  final static int LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPARTICIPANTS = 65;

  final static int LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPROPERTIES = 66;

  final static int LAYOUT_FRAGMENTNEWPERSONALCONVERSATION = 67;

  final static int LAYOUT_FRAGMENTNOTIFICATIONCENTER = 68;

  final static int LAYOUT_FRAGMENTPEOPLEFINDER = 69;

  final static int LAYOUT_FRAGMENTPLUGIN = 70;

  final static int LAYOUT_FRAGMENTPROFILEDETAIL = 71;

  final static int LAYOUT_FRAGMENTSEARCH = 72;

  final static int LAYOUT_FRAGMENTSETTINGS = 73;

  final static int LAYOUT_FRAGMENTTICKET = 74;

  final static int LAYOUT_FRAGMENTUSERPROFILE = 75;

  final static int LAYOUT_FRAGMENTWIZARD = 76;

  final static int LAYOUT_INDEXEMPTYVIEW = 77;

  final static int LAYOUT_MAGAZINEEMPTYVIEW = 78;

  final static int LAYOUT_MEDIAIMAGEPAGE = 79;

  final static int LAYOUT_MESSAGEDATEHEADER = 80;

  final static int LAYOUT_MESSENGEREMPTYVIEW = 81;

  final static int LAYOUT_PEOPLEFINDEREMPTYVIEW = 82;

  final static int LAYOUT_PLUGINEMPTYVIEW = 83;

  final static int LAYOUT_ROWBUTTONTABLEITEM = 84;

  final static int LAYOUT_ROWPROFILECONTACTINFOITEM = 85;

  final static int LAYOUT_SEARCHEMPTYVIEW = 86;

  final static int LAYOUT_TABBADGE = 87;

  /**
   * A layout file called just table still follows the same tag rule as the others: its root must
   * carry the tag "layout/table_0".
   */
  final static int LAYOUT_TABLE = 88;

  final static int LAYOUT_TABLEARTICLEIMAGEITEM = 89;

  final static int LAYOUT_TABLECHECKBOXITEM = 90;

  final static int LAYOUT_TABLEDROPDOWNITEM = 91;

  final static int LAYOUT_TABLEEDITKEYMULTILINEVALUEITEM = 92;

  final static int LAYOUT_TABLEEDITKEYVALUEITEM = 93;

  final static int LAYOUT_TABLEGROUPIMAGEPICKER = 94;

  final static int LAYOUT_TABLEGROUPPARTICIPANTSGRIDITEM = 95;

  final static int LAYOUT_TABLEIMAGEITEM = 96;

  final static int LAYOUT_TABLEKEYVALUEITEM = 97;

  final static int LAYOUT_TABLEMENUITEM = 98;

  final static int LAYOUT_TABLEPROFILEPICTUREITEM = 99;

  /**
   * This is the highest number the first switch in getDataBinder handles. For it, (100 - 1) / 50
   * is 1, so it could never qualify for the tail lookup anyway; every number from 1 to 100 has its
   * own case there.
   */
  final static int LAYOUT_TABLEPROGRESSBARITEM = 100;

  /**
   * This is the first number past the first switch. (101 - 1) / 50 = 2, so getDataBinder forwards
   * it to getDataBinderForTailLayouts. Adding a layout that sorts alphabetically before this one
   * would push an entry across the 100 boundary. Its case would then have to move from one switch
   * to the other, or it would fall through to null.
   */
  final static int LAYOUT_TABLERATINGITEM = 101;

  final static int LAYOUT_TABLESECTION = 102;

  final static int LAYOUT_WIZARDARTICLESTEP = 103;

  final static int LAYOUT_WIZARDPREFERENCEOPTIONSSTEP = 104;

  final static int LAYOUT_WIZARDPROFILEPICKERSTEP = 105;

  final static int LAYOUT_WIZARDTABLEPROFILEPICTUREITEM = 106;

  /**
   * This is the highest number in use and equals the capacity given to LAYOUT_IDS. (107 - 1) / 50
   * = 2, so it is also handled by the tail method. The tail range test admits numbers up to 150,
   * which leaves room for 43 more layouts before a third helper would be needed.
   */
  final static int LAYOUT_WIZARDWELCOMESTEP = 107;

  /**
   * Keys are layout resource ids generated in R.layout, and values are the local constants above.
   * The initial capacity of 107 matches the number of entries put into it below, so filling it
   * needs no growth. SparseIntArray keeps its keys sorted and answers get by binary search, which
   * avoids boxing the int keys.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(107);

  static {
    // The static initializer runs once, when the class is initialized, so the table is complete
    // before any method can read it. There is exactly one put per constant, 107 in all. A second
    // put with the same resource id would replace the earlier value, so each layout must be listed
    // once. The layout name here must match the name in that layout's tag string and error message
    // in the switches.
    LAYOUT_IDS.put(R.layout.activity_core, LAYOUT_ACTIVITYCORE);
    LAYOUT_IDS.put(R.layout.agenda_empty_view, LAYOUT_AGENDAEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.bar_conversation, LAYOUT_BARCONVERSATION);
    LAYOUT_IDS.put(R.layout.bar_welcome_button, LAYOUT_BARWELCOMEBUTTON);
    LAYOUT_IDS.put(R.layout.bookmarks_empty_view, LAYOUT_BOOKMARKSEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.cell_ad_insert, LAYOUT_CELLADINSERT);
    LAYOUT_IDS.put(R.layout.cell_agenda_header, LAYOUT_CELLAGENDAHEADER);
    LAYOUT_IDS.put(R.layout.cell_agenda_item, LAYOUT_CELLAGENDAITEM);
    LAYOUT_IDS.put(R.layout.cell_article_thumb, LAYOUT_CELLARTICLETHUMB);
    // The resource id on the left is assigned by the Android build from the XML file name; only
    // the local number on the right is defined in this class.
    LAYOUT_IDS.put(R.layout.cell_articles_bar_insert, LAYOUT_CELLARTICLESBARINSERT);
    LAYOUT_IDS.put(R.layout.cell_articles_bricks_insert, LAYOUT_CELLARTICLESBRICKSINSERT);
    LAYOUT_IDS.put(R.layout.cell_articles_carousel_insert, LAYOUT_CELLARTICLESCAROUSELINSERT);
    LAYOUT_IDS.put(R.layout.cell_bookmark, LAYOUT_CELLBOOKMARK);
    LAYOUT_IDS.put(R.layout.cell_bricks_item_normal, LAYOUT_CELLBRICKSITEMNORMAL);
    LAYOUT_IDS.put(R.layout.cell_bricks_item_top, LAYOUT_CELLBRICKSITEMTOP);
    LAYOUT_IDS.put(R.layout.cell_carousel_item_normal, LAYOUT_CELLCAROUSELITEMNORMAL);
    LAYOUT_IDS.put(R.layout.cell_carousel_item_title_box, LAYOUT_CELLCAROUSELITEMTITLEBOX);
    LAYOUT_IDS.put(R.layout.cell_channel_event_thumb, LAYOUT_CELLCHANNELEVENTTHUMB);
    LAYOUT_IDS.put(R.layout.cell_channel_icon_thumb, LAYOUT_CELLCHANNELICONTHUMB);
    LAYOUT_IDS.put(R.layout.cell_channel_thumb, LAYOUT_CELLCHANNELTHUMB);
    LAYOUT_IDS.put(R.layout.cell_channel_title_thumb, LAYOUT_CELLCHANNELTITLETHUMB);
    LAYOUT_IDS.put(R.layout.cell_channels_grid_insert, LAYOUT_CELLCHANNELSGRIDINSERT);
    LAYOUT_IDS.put(R.layout.cell_comment, LAYOUT_CELLCOMMENT);
    LAYOUT_IDS.put(R.layout.cell_compact_article, LAYOUT_CELLCOMPACTARTICLE);
    LAYOUT_IDS.put(R.layout.cell_conversation_group_item, LAYOUT_CELLCONVERSATIONGROUPITEM);
    LAYOUT_IDS.put(R.layout.cell_conversation_group_message_in, LAYOUT_CELLCONVERSATIONGROUPMESSAGEIN);
    LAYOUT_IDS.put(R.layout.cell_conversation_group_message_out, LAYOUT_CELLCONVERSATIONGROUPMESSAGEOUT);
    LAYOUT_IDS.put(R.layout.cell_conversation_item, LAYOUT_CELLCONVERSATIONITEM);
    LAYOUT_IDS.put(R.layout.cell_conversation_message_in, LAYOUT_CELLCONVERSATIONMESSAGEIN);
    LAYOUT_IDS.put(R.layout.cell_conversation_message_out, LAYOUT_CELLCONVERSATIONMESSAGEOUT);
    LAYOUT_IDS.put(R.layout.cell_conversation_system_message, LAYOUT_CELLCONVERSATIONSYSTEMMESSAGE);
    LAYOUT_IDS.put(R.layout.cell_event_header_insert, LAYOUT_CELLEVENTHEADERINSERT);
    LAYOUT_IDS.put(R.layout.cell_flex_article, LAYOUT_CELLFLEXARTICLE);
    LAYOUT_IDS.put(R.layout.cell_flex_reporterpost, LAYOUT_CELLFLEXREPORTERPOST);
    LAYOUT_IDS.put(R.layout.cell_flex_socialpost, LAYOUT_CELLFLEXSOCIALPOST);
    LAYOUT_IDS.put(R.layout.cell_image_insert, LAYOUT_CELLIMAGEINSERT);
    LAYOUT_IDS.put(R.layout.cell_nikos_box, LAYOUT_CELLNIKOSBOX);
    LAYOUT_IDS.put(R.layout.cell_nikos_box_article_row, LAYOUT_CELLNIKOSBOXARTICLEROW);
    LAYOUT_IDS.put(R.layout.cell_plugin_insert, LAYOUT_CELLPLUGININSERT);
    LAYOUT_IDS.put(R.layout.cell_poll_insert, LAYOUT_CELLPOLLINSERT);
    LAYOUT_IDS.put(R.layout.cell_profile, LAYOUT_CELLPROFILE);
    LAYOUT_IDS.put(R.layout.cell_profile_placeholder, LAYOUT_CELLPROFILEPLACEHOLDER);
    LAYOUT_IDS.put(R.layout.cell_survey_insert, LAYOUT_CELLSURVEYINSERT);
    LAYOUT_IDS.put(R.layout.cell_text_insert, LAYOUT_CELLTEXTINSERT);
    LAYOUT_IDS.put(R.layout.comments_empty_view, LAYOUT_COMMENTSEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.consent_item, LAYOUT_CONSENTITEM);
    LAYOUT_IDS.put(R.layout.content_empty_view, LAYOUT_CONTENTEMPTYVIEW);
    // Long names are no problem: only the int resource id is stored, and the full file name
    // appears again only in the expected tag text and the error message.
    LAYOUT_IDS.put(R.layout.fragment_add_group_conversation_participants, LAYOUT_FRAGMENTADDGROUPCONVERSATIONPARTICIPANTS);
    LAYOUT_IDS.put(R.layout.fragment_agenda_items_list, LAYOUT_FRAGMENTAGENDAITEMSLIST);
    LAYOUT_IDS.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    LAYOUT_IDS.put(R.layout.fragment_basic_table, LAYOUT_FRAGMENTBASICTABLE);
    LAYOUT_IDS.put(R.layout.fragment_bookmarks, LAYOUT_FRAGMENTBOOKMARKS);
    LAYOUT_IDS.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
    LAYOUT_IDS.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    LAYOUT_IDS.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    LAYOUT_IDS.put(R.layout.fragment_edit_group_conversation_properties, LAYOUT_FRAGMENTEDITGROUPCONVERSATIONPROPERTIES);
    LAYOUT_IDS.put(R.layout.fragment_edit_post, LAYOUT_FRAGMENTEDITPOST);
    LAYOUT_IDS.put(R.layout.fragment_edit_user_profile, LAYOUT_FRAGMENTEDITUSERPROFILE);
    LAYOUT_IDS.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    LAYOUT_IDS.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    LAYOUT_IDS.put(R.layout.fragment_magazine, LAYOUT_FRAGMENTMAGAZINE);
    LAYOUT_IDS.put(R.layout.fragment_master_detail, LAYOUT_FRAGMENTMASTERDETAIL);
    LAYOUT_IDS.put(R.layout.fragment_mediaviewer, LAYOUT_FRAGMENTMEDIAVIEWER);
    LAYOUT_IDS.put(R.layout.fragment_messenger, LAYOUT_FRAGMENTMESSENGER);
    LAYOUT_IDS.put(R.layout.fragment_new_group_conversation_participants, LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPARTICIPANTS);
    LAYOUT_IDS.put(R.layout.fragment_new_group_conversation_properties, LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPROPERTIES);
    LAYOUT_IDS.put(R.layout.fragment_new_personal_conversation, LAYOUT_FRAGMENTNEWPERSONALCONVERSATION);
    LAYOUT_IDS.put(R.layout.fragment_notification_center, LAYOUT_FRAGMENTNOTIFICATIONCENTER);
    LAYOUT_IDS.put(R.layout.fragment_people_finder, LAYOUT_FRAGMENTPEOPLEFINDER);
    LAYOUT_IDS.put(R.layout.fragment_plugin, LAYOUT_FRAGMENTPLUGIN);
    LAYOUT_IDS.put(R.layout.fragment_profile_detail, LAYOUT_FRAGMENTPROFILEDETAIL);
    LAYOUT_IDS.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    LAYOUT_IDS.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    LAYOUT_IDS.put(R.layout.fragment_ticket, LAYOUT_FRAGMENTTICKET);
    LAYOUT_IDS.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    LAYOUT_IDS.put(R.layout.fragment_wizard, LAYOUT_FRAGMENTWIZARD);
    LAYOUT_IDS.put(R.layout.index_empty_view, LAYOUT_INDEXEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.magazine_empty_view, LAYOUT_MAGAZINEEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.media_image_page, LAYOUT_MEDIAIMAGEPAGE);
    LAYOUT_IDS.put(R.layout.message_date_header, LAYOUT_MESSAGEDATEHEADER);
    LAYOUT_IDS.put(R.layout.messenger_empty_view, LAYOUT_MESSENGEREMPTYVIEW);
    LAYOUT_IDS.put(R.layout.peoplefinder_empty_view, LAYOUT_PEOPLEFINDEREMPTYVIEW);
    LAYOUT_IDS.put(R.layout.plugin_empty_view, LAYOUT_PLUGINEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.row_button_table_item, LAYOUT_ROWBUTTONTABLEITEM);
    LAYOUT_IDS.put(R.layout.row_profile_contact_info_item, LAYOUT_ROWPROFILECONTACTINFOITEM);
    LAYOUT_IDS.put(R.layout.search_empty_view, LAYOUT_SEARCHEMPTYVIEW);
    LAYOUT_IDS.put(R.layout.tab_badge, LAYOUT_TABBADGE);
    // The order of the puts does not matter for lookups, since SparseIntArray sorts keys as they
    // are inserted. The alphabetical order is kept only to mirror the constants.
    LAYOUT_IDS.put(R.layout.table, LAYOUT_TABLE);
    LAYOUT_IDS.put(R.layout.table_article_image_item, LAYOUT_TABLEARTICLEIMAGEITEM);
    LAYOUT_IDS.put(R.layout.table_check_box_item, LAYOUT_TABLECHECKBOXITEM);
    LAYOUT_IDS.put(R.layout.table_dropdown_item, LAYOUT_TABLEDROPDOWNITEM);
    LAYOUT_IDS.put(R.layout.table_edit_key_multiline_value_item, LAYOUT_TABLEEDITKEYMULTILINEVALUEITEM);
    LAYOUT_IDS.put(R.layout.table_edit_key_value_item, LAYOUT_TABLEEDITKEYVALUEITEM);
    LAYOUT_IDS.put(R.layout.table_group_image_picker, LAYOUT_TABLEGROUPIMAGEPICKER);
    LAYOUT_IDS.put(R.layout.table_group_participants_grid_item, LAYOUT_TABLEGROUPPARTICIPANTSGRIDITEM);
    LAYOUT_IDS.put(R.layout.table_image_item, LAYOUT_TABLEIMAGEITEM);
    LAYOUT_IDS.put(R.layout.table_key_value_item, LAYOUT_TABLEKEYVALUEITEM);
    LAYOUT_IDS.put(R.layout.table_menu_item, LAYOUT_TABLEMENUITEM);
    LAYOUT_IDS.put(R.layout.table_profile_picture_item, LAYOUT_TABLEPROFILEPICTUREITEM);
    LAYOUT_IDS.put(R.layout.table_progressbar_item, LAYOUT_TABLEPROGRESSBARITEM);
    LAYOUT_IDS.put(R.layout.table_rating_item, LAYOUT_TABLERATINGITEM);
    LAYOUT_IDS.put(R.layout.table_section, LAYOUT_TABLESECTION);
    LAYOUT_IDS.put(R.layout.wizard_article_step, LAYOUT_WIZARDARTICLESTEP);
    LAYOUT_IDS.put(R.layout.wizard_preference_options_step, LAYOUT_WIZARDPREFERENCEOPTIONSSTEP);
    LAYOUT_IDS.put(R.layout.wizard_profile_picker_step, LAYOUT_WIZARDPROFILEPICKERSTEP);
    LAYOUT_IDS.put(R.layout.wizard_table_profile_picture_item, LAYOUT_WIZARDTABLEPROFILEPICTUREITEM);
    // This is the last entry. After it the array holds 107 pairs, matching its initial capacity.
    LAYOUT_IDS.put(R.layout.wizard_welcome_step, LAYOUT_WIZARDWELCOMESTEP);
  }

  /**
   * Handles layouts with a single root view. It looks up the local number for layoutId, checks the
   * root view's tag and constructs the binding for that layout. For example, layoutId =
   * R.layout.cell_poll_insert gives 40. A root tagged "layout/cell_poll_insert_0" then yields a
   * new PollBinding, while any other non-null tag throws IllegalArgumentException. A layout
   * missing from the table returns null without reading the view, so its tag is never checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 when layoutId was never stored, which is why only values above
    // zero count as known layouts.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only mapped layouts go on to read the view's tag. A null result for unmapped layouts lets
    // the caller fall back to other mappers, such as the one from collectDependencies, instead of
    // failing here.
    if(localizedLayoutId > 0) {
      // The tag is taken from the root view the caller passed in. Each case compares it with
      // "literal".equals(tag), so it must be a String with exactly those characters. A tag of
      // another type, such as an Integer, never matches and reaches that case's throw.
      final Object tag = view.getTag();
      // A missing tag is rejected once, before any case runs. It raises a plain RuntimeException,
      // unlike the IllegalArgumentException used for a wrong tag, so code catching only the latter
      // will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has 100 cases, one for each number from 1 to 100. Each case either returns a new binding
      // or throws. Control gets past the switch only for numbers above 100.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCORE: {
          // Calling equals on the literal, not on the tag, means a tag of any type is compared
          // without a cast. A tag with the right layout name but a different suffix still fails
          // the test.
          if ("layout/activity_core_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          // The message pairs a fixed prefix naming the layout file with the tag actually
          // received, so a log line shows both the expected layout and the wrong value. The string
          // is built by StringHelpers.concatWithObject and only reaches the exception when the tag
          // test fails.
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for activity_core is invalid. Received: ", tag));
        }
        case  LAYOUT_AGENDAEMPTYVIEW: {
          if ("layout/agenda_empty_view_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for agenda_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_BARCONVERSATION: {
          if ("layout/bar_conversation_0".equals(tag)) {
            return new UserCardViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for bar_conversation is invalid. Received: ", tag));
        }
        case  LAYOUT_BARWELCOMEBUTTON: {
          if ("layout/bar_welcome_button_0".equals(tag)) {
            return new ProfileHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for bar_welcome_button is invalid. Received: ", tag));
        }
        // This layout gets ItemDetailBindingImpl, while peoplefinder_empty_view further down gets
        // ItemDetailBinding. The two are distinct classes, so they must not be swapped.
        case  LAYOUT_BOOKMARKSEMPTYVIEW: {
          if ("layout/bookmarks_empty_view_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for bookmarks_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLADINSERT: {
          if ("layout/cell_ad_insert_0".equals(tag)) {
            return new ThumbnailBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_ad_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLAGENDAHEADER: {
          if ("layout/cell_agenda_header_0".equals(tag)) {
            return new CardItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_agenda_header is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLAGENDAITEM: {
          if ("layout/cell_agenda_item_0".equals(tag)) {
            return new AgendaItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_agenda_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLARTICLETHUMB: {
          if ("layout/cell_article_thumb_0".equals(tag)) {
            return new ChannelItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_article_thumb is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLARTICLESBARINSERT: {
          if ("layout/cell_articles_bar_insert_0".equals(tag)) {
            return new GridItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_articles_bar_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLARTICLESBRICKSINSERT: {
          if ("layout/cell_articles_bricks_insert_0".equals(tag)) {
            return new ArticlesBricksBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_articles_bricks_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLARTICLESCAROUSELINSERT: {
          if ("layout/cell_articles_carousel_insert_0".equals(tag)) {
            return new ArticlesCarouselBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_articles_carousel_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLBOOKMARK: {
          if ("layout/cell_bookmark_0".equals(tag)) {
            return new ArticleItemBinding4(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_bookmark is invalid. Received: ", tag));
        }
        // This layout and cell_bricks_item_top in the next case both construct MediaItemBinding.
        // Changing that class's constructor or expected views therefore affects both layouts.
        case  LAYOUT_CELLBRICKSITEMNORMAL: {
          if ("layout/cell_bricks_item_normal_0".equals(tag)) {
            return new MediaItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_bricks_item_normal is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLBRICKSITEMTOP: {
          if ("layout/cell_bricks_item_top_0".equals(tag)) {
            return new MediaItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_bricks_item_top is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCAROUSELITEMNORMAL: {
          if ("layout/cell_carousel_item_normal_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_carousel_item_normal is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCAROUSELITEMTITLEBOX: {
          if ("layout/cell_carousel_item_title_box_0".equals(tag)) {
            return new MessageBubbleBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_carousel_item_title_box is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCHANNELEVENTTHUMB: {
          if ("layout/cell_channel_event_thumb_0".equals(tag)) {
            return new EventChannelThumbBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_channel_event_thumb is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCHANNELICONTHUMB: {
          if ("layout/cell_channel_icon_thumb_0".equals(tag)) {
            return new CardTextItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_channel_icon_thumb is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCHANNELTHUMB: {
          if ("layout/cell_channel_thumb_0".equals(tag)) {
            return new ChannelThumbBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_channel_thumb is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCHANNELTITLETHUMB: {
          if ("layout/cell_channel_title_thumb_0".equals(tag)) {
            return new CardBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_channel_title_thumb is invalid. Received: ", tag));
        }
        // This layout gets GridScreenBindingImpl, while fragment_index gets GridScreenBinding. The
        // two imports are distinct types, each tied to its own layout.
        case  LAYOUT_CELLCHANNELSGRIDINSERT: {
          if ("layout/cell_channels_grid_insert_0".equals(tag)) {
            return new GridScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_channels_grid_insert is invalid. Received: ", tag));
        }
        // The binding class chosen in a case does not follow from the layout name. The tag string
        // and the constructor call are the only link, and they must be kept in step by hand.
        case  LAYOUT_CELLCOMMENT: {
          if ("layout/cell_comment_0".equals(tag)) {
            return new ProfileItemBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_comment is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCOMPACTARTICLE: {
          if ("layout/cell_compact_article_0".equals(tag)) {
            return new ArticleBarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_compact_article is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONGROUPITEM: {
          if ("layout/cell_conversation_group_item_0".equals(tag)) {
            return new ArticleItemBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_group_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONGROUPMESSAGEIN: {
          if ("layout/cell_conversation_group_message_in_0".equals(tag)) {
            return new MessageItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_group_message_in is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONGROUPMESSAGEOUT: {
          if ("layout/cell_conversation_group_message_out_0".equals(tag)) {
            return new MessageDateBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_group_message_out is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONITEM: {
          if ("layout/cell_conversation_item_0".equals(tag)) {
            return new SeparatedItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONMESSAGEIN: {
          if ("layout/cell_conversation_message_in_0".equals(tag)) {
            return new MessageBubbleBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_message_in is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONMESSAGEOUT: {
          if ("layout/cell_conversation_message_out_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_message_out is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONVERSATIONSYSTEMMESSAGE: {
          if ("layout/cell_conversation_system_message_0".equals(tag)) {
            return new StatusBannerBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_conversation_system_message is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLEVENTHEADERINSERT: {
          if ("layout/cell_event_header_insert_0".equals(tag)) {
            return new CardDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_event_header_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFLEXARTICLE: {
          if ("layout/cell_flex_article_0".equals(tag)) {
            return new ArticleItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_flex_article is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFLEXREPORTERPOST: {
          if ("layout/cell_flex_reporterpost_0".equals(tag)) {
            return new ArticleBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_flex_reporterpost is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFLEXSOCIALPOST: {
          if ("layout/cell_flex_socialpost_0".equals(tag)) {
            return new ArticleItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_flex_socialpost is invalid. Received: ", tag));
        }
        // Each binding is built with the same two arguments, the component passed into
        // getDataBinder and the root view whose tag was just checked. No other state from this
        // class reaches the binding.
        case  LAYOUT_CELLIMAGEINSERT: {
          if ("layout/cell_image_insert_0".equals(tag)) {
            return new ImageInsertBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_image_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLNIKOSBOX: {
          if ("layout/cell_nikos_box_0".equals(tag)) {
            return new ListViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_nikos_box is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLNIKOSBOXARTICLEROW: {
          if ("layout/cell_nikos_box_article_row_0".equals(tag)) {
            return new ArticleHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_nikos_box_article_row is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPLUGININSERT: {
          if ("layout/cell_plugin_insert_0".equals(tag)) {
            return new PluginWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_plugin_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPOLLINSERT: {
          if ("layout/cell_poll_insert_0".equals(tag)) {
            return new PollBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_poll_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPROFILE: {
          if ("layout/cell_profile_0".equals(tag)) {
            return new ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPROFILEPLACEHOLDER: {
          if ("layout/cell_profile_placeholder_0".equals(tag)) {
            return new AvatarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_profile_placeholder is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLSURVEYINSERT: {
          if ("layout/cell_survey_insert_0".equals(tag)) {
            return new SurveyButtonBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_survey_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLTEXTINSERT: {
          if ("layout/cell_text_insert_0".equals(tag)) {
            return new ActionPanelBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for cell_text_insert is invalid. Received: ", tag));
        }
        case  LAYOUT_COMMENTSEMPTYVIEW: {
          if ("layout/comments_empty_view_0".equals(tag)) {
            return new ProfileHeaderBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for comments_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_CONSENTITEM: {
          if ("layout/consent_item_0".equals(tag)) {
            return new ToggleItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for consent_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CONTENTEMPTYVIEW: {
          if ("layout/content_empty_view_0".equals(tag)) {
            return new SwipeRefreshBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for content_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADDGROUPCONVERSATIONPARTICIPANTS: {
          if ("layout/fragment_add_group_conversation_participants_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_add_group_conversation_participants is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAGENDAITEMSLIST: {
          if ("layout/fragment_agenda_items_list_0".equals(tag)) {
            return new AgendaItemsBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_agenda_items_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTARTICLEDETAIL: {
          if ("layout/fragment_article_detail_0".equals(tag)) {
            return new ArticleFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_article_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBASICTABLE: {
          if ("layout/fragment_basic_table_0".equals(tag)) {
            return new TableBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_basic_table is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBOOKMARKS: {
          if ("layout/fragment_bookmarks_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_bookmarks is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMMENTS: {
          if ("layout/fragment_comments_0".equals(tag)) {
            return new CommentsBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_comments is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTENT: {
          if ("layout/fragment_content_0".equals(tag)) {
            return new ContentNavBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_content is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new ConversationBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_conversation is invalid. Received: ", tag));
        }
        // This case and the next two build three separate types, SectionTableBinding,
        // SectionTableBinding2 and SectionTableBinding3, one per layout. Mixing them up would hand
        // a layout a binding built for another.
        case  LAYOUT_FRAGMENTEDITGROUPCONVERSATIONPROPERTIES: {
          if ("layout/fragment_edit_group_conversation_properties_0".equals(tag)) {
            return new SectionTableBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_edit_group_conversation_properties is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEDITPOST: {
          if ("layout/fragment_edit_post_0".equals(tag)) {
            return new SectionTableBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_edit_post is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEDITUSERPROFILE: {
          if ("layout/fragment_edit_user_profile_0".equals(tag)) {
            return new SectionTableBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_edit_user_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new GridScreenBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_index is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginPromptBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAGAZINE: {
          if ("layout/fragment_magazine_0".equals(tag)) {
            return new MagazinePageBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_magazine is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMASTERDETAIL: {
          if ("layout/fragment_master_detail_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_master_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMEDIAVIEWER: {
          if ("layout/fragment_mediaviewer_0".equals(tag)) {
            return new ViewPagerToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_mediaviewer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMESSENGER: {
          if ("layout/fragment_messenger_0".equals(tag)) {
            return new PagedRefreshBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_messenger is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPARTICIPANTS: {
          if ("layout/fragment_new_group_conversation_participants_0".equals(tag)) {
            return new PeopleFinderSearchBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_new_group_conversation_participants is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWGROUPCONVERSATIONPROPERTIES: {
          if ("layout/fragment_new_group_conversation_properties_0".equals(tag)) {
            return new ChapterListBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_new_group_conversation_properties is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWPERSONALCONVERSATION: {
          if ("layout/fragment_new_personal_conversation_0".equals(tag)) {
            return new PeopleFinderBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_new_personal_conversation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONCENTER: {
          if ("layout/fragment_notification_center_0".equals(tag)) {
            return new PlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_notification_center is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPEOPLEFINDER: {
          if ("layout/fragment_people_finder_0".equals(tag)) {
            return new PeopleFinderBinding3(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_people_finder is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPLUGIN: {
          if ("layout/fragment_plugin_0".equals(tag)) {
            return new PluginPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_plugin is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPROFILEDETAIL: {
          if ("layout/fragment_profile_detail_0".equals(tag)) {
            return new ContactDetailBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_profile_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_search is invalid. Received: ", tag));
        }
        // fragment_settings gets TableSectionsBinding and fragment_user_profile below gets
        // TableSectionsBinding2. The suffix, not the layout name, decides which class is
        // constructed.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new TableSectionsBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTICKET: {
          if ("layout/fragment_ticket_0".equals(tag)) {
            return new TicketCardBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_ticket is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new TableSectionsBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_user_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWIZARD: {
          if ("layout/fragment_wizard_0".equals(tag)) {
            return new AppBarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_wizard is invalid. Received: ", tag));
        }
        case  LAYOUT_INDEXEMPTYVIEW: {
          if ("layout/index_empty_view_0".equals(tag)) {
            return new ItemCardBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for index_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_MAGAZINEEMPTYVIEW: {
          if ("layout/magazine_empty_view_0".equals(tag)) {
            return new PeopleFinderItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for magazine_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_MEDIAIMAGEPAGE: {
          if ("layout/media_image_page_0".equals(tag)) {
            return new ImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for media_image_page is invalid. Received: ", tag));
        }
        case  LAYOUT_MESSAGEDATEHEADER: {
          if ("layout/message_date_header_0".equals(tag)) {
            return new DateItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for message_date_header is invalid. Received: ", tag));
        }
        case  LAYOUT_MESSENGEREMPTYVIEW: {
          if ("layout/messenger_empty_view_0".equals(tag)) {
            return new ProjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for messenger_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_PEOPLEFINDEREMPTYVIEW: {
          if ("layout/peoplefinder_empty_view_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for peoplefinder_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_PLUGINEMPTYVIEW: {
          if ("layout/plugin_empty_view_0".equals(tag)) {
            return new RefreshablePanelBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for plugin_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_ROWBUTTONTABLEITEM: {
          if ("layout/row_button_table_item_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for row_button_table_item is invalid. Received: ", tag));
        }
        case  LAYOUT_ROWPROFILECONTACTINFOITEM: {
          if ("layout/row_profile_contact_info_item_0".equals(tag)) {
            return new TitleSubtitleBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for row_profile_contact_info_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SEARCHEMPTYVIEW: {
          if ("layout/search_empty_view_0".equals(tag)) {
            return new InfoCardBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for search_empty_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TABBADGE: {
          if ("layout/tab_badge_0".equals(tag)) {
            return new BadgeBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for tab_badge is invalid. Received: ", tag));
        }
        // As in every case, the tag text is the layout file name between "layout/" and "_0".
        // Renaming the XML file means changing this string, the message below and the R.layout key
        // in LAYOUT_IDS together.
        case  LAYOUT_TABLE: {
          if ("layout/table_0".equals(tag)) {
            return new TableBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEARTICLEIMAGEITEM: {
          if ("layout/table_article_image_item_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_article_image_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLECHECKBOXITEM: {
          if ("layout/table_check_box_item_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_check_box_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEDROPDOWNITEM: {
          if ("layout/table_dropdown_item_0".equals(tag)) {
            return new PeopleFinderSpinnerBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_dropdown_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEEDITKEYMULTILINEVALUEITEM: {
          if ("layout/table_edit_key_multiline_value_item_0".equals(tag)) {
            return new SearchInputBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_edit_key_multiline_value_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEEDITKEYVALUEITEM: {
          if ("layout/table_edit_key_value_item_0".equals(tag)) {
            return new TextFieldBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_edit_key_value_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEGROUPIMAGEPICKER: {
          if ("layout/table_group_image_picker_0".equals(tag)) {
            return new ProfileCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_group_image_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEGROUPPARTICIPANTSGRIDITEM: {
          if ("layout/table_group_participants_grid_item_0".equals(tag)) {
            return new GridItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_group_participants_grid_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEIMAGEITEM: {
          if ("layout/table_image_item_0".equals(tag)) {
            return new PhotoBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_image_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEKEYVALUEITEM: {
          if ("layout/table_key_value_item_0".equals(tag)) {
            return new ArticleRowBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_key_value_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEMENUITEM: {
          if ("layout/table_menu_item_0".equals(tag)) {
            return new IconLabelBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_menu_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TABLEPROFILEPICTUREITEM: {
          if ("layout/table_profile_picture_item_0".equals(tag)) {
            return new ContactItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_profile_picture_item is invalid. Received: ", tag));
        }
        // This is the last case of the first switch. Once this block returns or throws, only
        // numbers 101 and above can reach the range test that follows.
        case  LAYOUT_TABLEPROGRESSBARITEM: {
          if ("layout/table_progressbar_item_0".equals(tag)) {
            return new ProgressStatBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_progressbar_item is invalid. Received: ", tag));
        }
      }
      // layouts 101 to 150 are resolved by the tail lookup
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Worked numbers for the range test: 101 gives 100 / 50 = 2 and 107 gives 106 / 50 = 2, so
        // both are forwarded, while 151 gives 150 / 50 = 3 and is not. The tag passed on has
        // already been checked for null above, so the helper does not read the view again.
        return getDataBinderForTailLayouts(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout is missing from LAYOUT_IDS, or when a mapped number above 100 lies
    // outside 101 to 150. With the current table, which stops at 107, only the first can happen.
    return null;
  }

  /**
   * Returns the other mappers the data binding framework should also consult. Here that is only
   * the mapper generated for the base adapters library, which serves layouts this class does not
   * map.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call, so callers should not expect the same object
    // back twice.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles layouts inflated with several root views. For a null or empty array it returns null at
   * once. For a mapped layout it only checks that the first view has a tag, and then returns null
   * as well. No layout gets a binding through this overload, and an unmapped layout returns null
   * without reading any tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard must come before views[0] is read. Without it, a null array would throw
    // NullPointerException and an empty one ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload: 0 means the layout is not in the table.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A mapped layout whose first view has no tag fails here with the same exception as the
        // single-view path, even though the method would otherwise return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Handles local numbers 101 to 107, which the first switch in getDataBinder has no cases for. It
   * expects the tag that caller has already checked for null. Called directly with a null tag,
   * equals returns false, so a listed number goes to its throw, not to the RuntimeException the
   * caller would raise. It reads neither LAYOUT_IDS nor the view's tag itself, so the local number
   * must already be resolved.
   */
  public final ViewDataBinding getDataBinderForTailLayouts(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Numbers 108 to 150 pass the caller's range test but have no case here, so they fall through
    // to return null instead of throwing.
    switch(localizedLayoutId) {
        // Works like the first switch: an exact String tag returns the binding, and any other tag
        // throws.
        case  LAYOUT_TABLERATINGITEM: {
          if ("layout/table_rating_item_0".equals(tag)) {
            return new RatingBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_rating_item is invalid. Received: ", tag));
        }
        // table_section gets TableSectionBinding and wizard_preference_options_step gets
        // TableSectionBinding2, two distinct classes bound to different layouts.
        case  LAYOUT_TABLESECTION: {
          if ("layout/table_section_0".equals(tag)) {
            return new TableSectionBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for table_section is invalid. Received: ", tag));
        }
        // Moving this case into the first switch would only work if its number were 100 or less.
        // At 103 the range test in getDataBinder is what routes it here.
        case  LAYOUT_WIZARDARTICLESTEP: {
          if ("layout/wizard_article_step_0".equals(tag)) {
            return new ArticleFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for wizard_article_step is invalid. Received: ", tag));
        }
        case  LAYOUT_WIZARDPREFERENCEOPTIONSSTEP: {
          if ("layout/wizard_preference_options_step_0".equals(tag)) {
            return new TableSectionBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for wizard_preference_options_step is invalid. Received: ", tag));
        }
        case  LAYOUT_WIZARDPROFILEPICKERSTEP: {
          if ("layout/wizard_profile_picker_step_0".equals(tag)) {
            return new TableContentBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for wizard_profile_picker_step is invalid. Received: ", tag));
        }
        // Both this layout and table_profile_picture_item have their own numbers and cases. This
        // one gets AvatarItemBinding, while the other, handled in the first switch, gets
        // ContactItemBinding.
        case  LAYOUT_WIZARDTABLEPROFILEPICTUREITEM: {
          if ("layout/wizard_table_profile_picture_item_0".equals(tag)) {
            return new AvatarItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for wizard_table_profile_picture_item is invalid. Received: ", tag));
        }
        // This is the case for the highest number, 107, the last entry in LAYOUT_IDS. A new layout
        // that sorts after it would take 108 and needs its own case added here.
        case  LAYOUT_WIZARDWELCOMESTEP: {
          if ("layout/wizard_welcome_step_0".equals(tag)) {
            return new ConsentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for wizard_welcome_step is invalid. Received: ", tag));
        }
    }
    // Reached only for numbers without a case in this switch. Through getDataBinder that means 108
    // to 150, none of which are mapped at present.
    return null;
  }
}
