package com.renmetix.androidcore.aars

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.navigation.navGraphViewModels
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.paging.toLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

// The served AARs (AndroidX, Material) with their resources from aapt, under Robolectric.
private const val GRAPH = 1; private const val LIST = 2; private const val DETAIL = 3
private const val HOST = 10

class ItemsFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
    val list = RecyclerView(requireContext()).apply { id = R.id.dataBinding; layoutManager = LinearLayoutManager(context) }
    list.adapter = TextAdapter().apply { items = listOf("a", "b", "c") }
    return SwipeRefreshLayout(requireContext()).apply { addView(list) }
  }
}

class SharedModel(val handle: SavedStateHandle) : ViewModel()

class DetailFragment : Fragment() {
  val shared: SharedModel by navGraphViewModels(GRAPH)
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
    ConstraintLayout(requireContext()).apply {
      addView(CardView(context)); addView(FloatingActionButton(context)); addView(ViewPager2(context))
      addView(BottomNavigationView(context).apply { menu.add(0, 1, 0, "One"); menu.add(0, 2, 0, "Two") })
    }
}

class HostActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
    super.onCreate(savedInstanceState)
    setContentView(CoordinatorLayout(this).apply { addView(FrameLayout(context).apply { id = HOST }) })
    val host = supportFragmentManager.findFragmentById(HOST) as NavHostFragment? ?: NavHostFragment().also {
      supportFragmentManager.beginTransaction().replace(HOST, it).setPrimaryNavigationFragment(it).commitNow()
    }
    host.navController.graph = host.navController.createGraph(GRAPH, LIST) {
      fragment<ItemsFragment>(LIST); fragment<DetailFragment>(DETAIL)
    }
  }
}

class TextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var items = listOf<String>()
  override fun getItemCount() = items.size
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = items[position] }
}

class NameAdapter : PagedListAdapter<String, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
  override fun areItemsTheSame(a: String, b: String) = a == b
  override fun areContentsTheSame(a: String, b: String) = a == b
}) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = getItem(position) }
}

/** A Room database written the way Room's compiler writes one (Room finds ItemDb_Impl by name). */
abstract class ItemDb : RoomDatabase()

class ItemDb_Impl : ItemDb() {
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE IF NOT EXISTS item (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL)")
      override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS item")
      override fun onCreate(db: SupportSQLiteDatabase) {}
      override fun onOpen(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
      override fun onPreMigrate(db: SupportSQLiteDatabase) {}
      override fun onPostMigrate(db: SupportSQLiteDatabase) {}
      override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
    }, "aars", "aars")
    return config.sqliteOpenHelperFactory.create(
      SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
  }
  override fun createInvalidationTracker() = InvalidationTracker(this, "item")
  override fun clearAllTables() { openHelper.writableDatabase.execSQL("DELETE FROM item") }
}

class EchoWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
  override suspend fun doWork() = Result.success(workDataOf("out" to inputData.getString("in")?.uppercase()))
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServedAarsTest {
  private fun idleUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
      assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
      shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
    }
  }

  @Test fun navigationFragmentsRecyclerViewAndMaterial() {
    val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
    var activity = controller.get()
    val list = activity.findViewById<RecyclerView>(R.id.dataBinding)
    idleUntil("the list's rows") { list.childCount == 3 }
    assertEquals("b", (list.getChildAt(1) as TextView).text)

    val items = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
    items.findNavController().navigate(DETAIL)
    shadowOf(Looper.getMainLooper()).idle()
    val detail = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as DetailFragment
    assertEquals(DETAIL, detail.findNavController().currentDestination!!.id)
    detail.shared.handle.set("kept", 7)
    Snackbar.make(detail.requireView(), "hello", Snackbar.LENGTH_SHORT).show()

    controller.recreate()  // saved state: back stack, fragments and the graph-scoped ViewModel's handle
    activity = controller.get()
    shadowOf(Looper.getMainLooper()).idle()
    val restored = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as DetailFragment
    assertEquals(DETAIL, restored.findNavController().currentDestination!!.id)
    assertEquals(7, restored.shared.handle.get<Int>("kept"))
    assertTrue(restored.findNavController().popBackStack())
    assertEquals(LIST, restored.findNavController().currentDestination!!.id)

    val model = ViewModelProvider(activity).get(SharedModel::class.java)  // SavedStateViewModelFactory of activity 1.2
    val live = MutableLiveData(1).map { it + 1 }
    live.observe(activity) {}
    assertEquals(2, live.value)
    assertNotNull(model.handle)
  }

  @Test fun roomPagingAndTransactions() {
    val context = RuntimeEnvironment.getApplication()
    val db = Room.inMemoryDatabaseBuilder(context, ItemDb::class.java).allowMainThreadQueries().build()
    val insert = object : EntityInsertionAdapter<Pair<Long, String>>(db) {
      override fun createQuery() = "INSERT OR REPLACE INTO `item` (`id`,`name`) VALUES (?,?)"
      override fun bind(stmt: SupportSQLiteStatement, item: Pair<Long, String>) { stmt.bindLong(1, item.first); stmt.bindString(2, item.second) }
    }
    insert.insert((1L..30L).map { it to "name $it" })
    val names = object : DataSource.Factory<Int, String>() {
      override fun create(): DataSource<Int, String> =
        object : LimitOffsetDataSource<String>(db, RoomSQLiteQuery.acquire("SELECT name FROM item ORDER BY id", 0), false, "item") {
          override fun convertRows(cursor: Cursor): List<String> = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
    }.toLiveData(pageSize = 10)
    var paged: PagedList<String>? = null
    names.observeForever { paged = it }
    idleUntil("the first page") { paged?.size == 30 }
    val adapter = NameAdapter()
    adapter.submitList(paged)
    assertEquals(30, adapter.itemCount)

    runBlocking { db.withTransaction { insert.insert(31L to "name 31") } }  // room-ktx; the tracker invalidates the list
    idleUntil("the list after the insert") { paged?.size == 31 }
    assertEquals("name 1", paged!![0])
    db.close()
  }

  @Test fun workManagerRunsCoroutineWorker() {
    val context = RuntimeEnvironment.getApplication()
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    val request = OneTimeWorkRequestBuilder<EchoWorker>().setInputData(workDataOf("in" to "hi")).build()
    val work = WorkManager.getInstance(context)
    work.enqueue(request).result.get()
    idleUntil("the worker") { work.getWorkInfoById(request.id).get().state.isFinished }
    val info = work.getWorkInfoById(request.id).get()
    assertEquals(WorkInfo.State.SUCCEEDED, info.state)
    assertEquals("HI", info.outputData.getString("out"))
  }
}
