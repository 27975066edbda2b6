/*
 * Turns a poll insert into one table section. Before the poll is completed, each answer is a
 * button. Once it is completed, each answer shows its share of the votes as a progress value. The
 * init block picks between these two views from isAlreadyCompleted. Calling buildItems again
 * switches views, and each call replaces the whole sections list. PollItemType supplies the text
 * keys for the two kinds of row.
 */
package app.polls

import app.article.detail.Context2
import app.observe.setOrPost
import app.i18n.StringKey
import app.insert.poll.PollInsert2
import app.json.RawJsonUtils
import app.table.FormSectionConfig
import app.table.TableItem
import app.table.TableSection
import app.table.TableSectionViewModel
import app.table.TextSource
import app.ui.table.ButtonTableItem
import app.ui.table.ProgressItem

class PollContent(
  var poll: PollInsert2,
  context: Context2,
  readOnly: Boolean = false
) : TableSectionViewModel(
  poll.title3,
  context.root
) {
  val readOnly: Boolean = readOnly
  init {
    this.buildItems(this.poll.isAlreadyCompleted())
  }

  override fun getFormConfig(): FormSectionConfig {
    return BackgroundColorStyle(this.context)
  }

  fun buildItems(showResults: Boolean) {
    val items: List<TableItem> = if (showResults) {
      val answers = (this.poll.answers ?: emptyList<Map<String, Any?>>()).mapNotNull { answer: Map<String, Any?> ->
          val n: Int = (RawJsonUtils.valueAt(answer, "id").castTo(Double::class.java, false) ?: return@mapNotNull null).toInt()
          val view = ProgressItem(PollItemType.POLL_ANSWER, this)
          RawJsonUtils.valueAt(answer, "text").castTo(String::class.java, false)?.let { text ->
            view.subtitleState.set(text)
            // Looks the answer up again by id to read its votes, with 0 when votes is absent.
            val votes = ((this.poll.answers?.find { RawJsonUtils.valueAt(it, "id").castTo(Double::class.java, false)?.toInt() == n }?.let { RawJsonUtils.valueAt(it, "votes").castTo(Double::class.java, false) }?.toInt()) ?: 0)
            // Sums the votes over all answers, counting an answer without votes as 0. The sum is
            // recomputed for every answer.
            val totalVotes: Int = (this.poll.answers?.sumBy { RawJsonUtils.valueAt(it, "votes").castTo(Double::class.java, false)?.toInt() ?: 0 }) ?: 0
            // share of all votes, as a percentage
            val percent: Double = if (votes > 0 && totalVotes > 0) votes.toDouble() / totalVotes else 0.0
            // Progress runs from 0 to 100. With 3 of 12 votes, percent is 0.25 and the progress is
            // set to 25.0.
            view.progress.setOrPost(percent * 100)
          }
          view
        }
      // While the poll still allows submitting, a vote-again button with localized text follows
      // the results.
      when (this.poll.canSubmit()) {
        true -> answers + ButtonTableItem(
          PollItemType.POLL_BUTTON,
          this,
          DismissClickHandler(this)
        ).also {
          it.subtitleState.set(StringKey.POLL_VOTE_AGAIN_BUTTON.localize(this.context.localeConfig))
        }
        else -> answers
      }
    } else {
      // For voting, each answer with a Double id becomes a button that carries that id and the raw
      // answer map. A poll with null answers yields an empty section.
      this.poll.answers?.mapNotNull { answer: Map<String, Any?> ->
          val n: Double = (RawJsonUtils.valueAt(answer, "id").castTo(Double::class.java, false) ?: return@mapNotNull null)
          val view = ButtonTableItem(
            PollItemType.POLL_ANSWER,
            this,
            ClickHandler(n, answer, this)
          )
          RawJsonUtils.valueAt(answer, "text").castTo(String::class.java, false)?.let { view.subtitleState.set(it) }
          view
        } ?: emptyList()
    }
    // Title and footer are shown only when the content is not read-only.
    this.sections.setOrPost(listOf(TableSection.create(
      items = items,
      title = if (!this.readOnly) this.poll.title3 else null,
      footer = if (!this.readOnly) this.poll.text else null,
      table = this)
    ))
  }
}

enum class PollItemType(val key: String) : TextSource {
  POLL_BUTTON("pollButton"),
  POLL_ANSWER("pollAnswer");
  override fun text() = key
}
