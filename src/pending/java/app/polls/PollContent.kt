package app.polls

import app.article.detail.Context2
import app.binding.times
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
  label = poll.title3,
  context = context.root
) {
  val readOnly: Boolean = readOnly
  init {
    this.buildItems(this.poll.isCompleted)
  }

  override fun getFormConfig(): FormSectionConfig {
    return PollFormConfig(this.context)
  }

  fun buildItems(showResults: Boolean) {
    val items: List<TableItem> = if (showResults) {
      val answers = (this.poll.answers ?: emptyList<Map<String, Any?>>()).mapNotNull { answer: Map<String, Any?> ->
          val n: Int = (RawJsonUtils.valueAt(answer, "id").b(Double::class.java, false) ?: return@mapNotNull null).toInt()
          val view = ProgressItem(PollItemType.POLL_ANSWER, this)
          RawJsonUtils.valueAt(answer, "text").b(String::class.java, false)?.let { text ->
            view.subtitle.set(text)
            val votes = ((this.poll.answers?.find { RawJsonUtils.valueAt(it, "id").b(Double::class.java, false)?.toInt() == n }?.let { RawJsonUtils.valueAt(it, "votes").b(Double::class.java, false) }?.toInt()) ?: 0)
            val totalVotes: Int = (this.poll.answers?.sumBy { RawJsonUtils.valueAt(it, "votes").b(Double::class.java, false)?.toInt() ?: 0 }) ?: 0
            // share of all votes, as a percentage
            val percent: Double = if (votes > 0 && totalVotes > 0) votes.toDouble() / totalVotes else 0.0
            view.progress * (percent * 100)
          }
          view
        }
      when (this.poll.canSubmit) {
        true -> answers + ButtonTableItem(
          type = PollItemType.POLL_BUTTON,
          context = this,
          clickHandler = DismissClickHandler(this)
        ).also {
          it.subtitle.set(this.context.localeConfig[StringKey.POLL_VOTE_AGAIN_BUTTON])
        }
        else -> answers
      }
    } else {
      this.poll.answers?.mapNotNull { answer: Map<String, Any?> ->
          val n: Double = (RawJsonUtils.valueAt(answer, "id").b(Double::class.java, false) ?: return@mapNotNull null)
          val view = ButtonTableItem(
            type = PollItemType.POLL_ANSWER,
            context = this,
            clickHandler = ClickHandler(n, answer, this)
          )
          RawJsonUtils.valueAt(answer, "text").b(String::class.java, false)?.let { view.subtitle.set(it) }
          view
        } ?: emptyList()
    }
    this.items * listOf(TableSection.createDefaults(
      items = items,
      header = if (!this.readOnly) this.poll.title3 else null,
      footer = if (!this.readOnly) this.poll.text else null,
      context = this
    ))
  }
}

enum class PollItemType(override val text: String) : TextSource {
  POLL_BUTTON("pollButton"),
  POLL_ANSWER("pollAnswer");
}
