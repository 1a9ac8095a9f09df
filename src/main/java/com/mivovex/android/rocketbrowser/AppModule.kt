package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.LauncherViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel<BrowserTabViewModel> {
        BrowserTabViewModel(get())
    }
    viewModel<SearchViewModel> {
        SearchViewModel(get())
    }
    viewModel<CustomSearchEngineViewModel> {
        CustomSearchEngineViewModel(get())
    }
    viewModel<BrowserViewModel> {
        BrowserViewModel(get())
    }
    viewModel<LauncherViewModel> {
        LauncherViewModel(get(), get(), get())
    }
    viewModel<InterstitialAdViewModel> {
        InterstitialAdViewModel(get())
    }
    viewModel<FavoritesViewModel> {
        FavoritesViewModel(get())
    }
    viewModel<FavoriteStateViewModel> {
        FavoriteStateViewModel(get(), get(), get(), get())
    }
    viewModel<BrowserHistoryViewModel> {
        BrowserHistoryViewModel(get(), get<LauncherApplication>().imageCropHandler)
    }
    viewModel<ShortCutViewModel> {
        ShortCutViewModel(get())
    }
    viewModel<ShortCutEntryViewModel> {
        ShortCutEntryViewModel(get(), get(), get(), get())
    }
    viewModel<RegisterViewModel> {
        RegisterViewModel(get())
    }
    viewModel<UserInfoViewModel> {
        UserInfoViewModel(
            get(),
            get(),
            get<LauncherApplication>().imageCropHandler,
            get(),
            get()
        )
    }
    viewModel<RecentFileViewModel> {
        RecentFileViewModel(get())
    }
    viewModel<FileStatisticsViewModel> {
        FileStatisticsViewModel(get())
    }
    viewModel<DocumentFilesViewModel> {
        DocumentFilesViewModel(get())
    }
    viewModel<ApplicationFilesViewModel> {
        ApplicationFilesViewModel(get())
    }
    viewModel<SingleTypeFileViewModel> {
        SingleTypeFileViewModel(get(), get())
    }
    viewModel<MediaDirectoryViewModel> {
        MediaDirectoryViewModel(get())
    }
    viewModel<MediaFileViewModel> { param ->
        val application = get<LauncherApplication>()
        MediaFileViewModel(
            application,
            get(),
            param.get<MediaStreamingManager>(0),
            get()
        )
    }
    viewModel<StorageExplorerViewModel> {
        StorageExplorerViewModel(get())
    }
    viewModel<EditModeViewModel> {
        EditModeViewModel()
    }
    viewModel<BrowserSettingViewModel> {
        BrowserSettingViewModel(get())
    }
}
