/*
 * Declares the activity-level dependency component type. It joins Hilt's ActivityComponent with
 * each feature's provider and entry-point interface, so one component object can be cast to
 * whichever of them a screen asks for. It holds no fields or methods of its own. Every abstract
 * method it carries comes from those interfaces and has to be implemented by a concrete subclass.
 */
package app.di;

import app.course.detail.CourseDetailCreatorProvider;
import app.board.comment.BoardItemCommentViewModelFactoryProvider;
import app.boardcreate.AssistedFactoryProvider;
import board.list.BoardViewModelFactoryProvider;
import app.intro.inject.IntroInjector;
import feature.intro.viewmodel.RouteProvider;
import pelnotia.viewmodel.QuizLessonViewModelFactoryProvider;
import pelnotia.viewmodel.QuizLessonWebViewViewModelFactoryProvider;
import galvavik.detail.KlassRoomDetailViewModelFactoryProvider;
import app.curriculum.viewmodel.CurriculumViewModelCreatorProvider;
import feature.galvavik.question.BottomSheetViewModelCreatorProvider;
import question.viewmodel.KlassRoomQuestionViewModelProvider;
import syvonia.KlassRoomDependencies;
import melvovo.viewmodel.FactoryProvider;
import app.session2.SessionFactoryProvider;
import packagedetail.viewmodel.PackageViewModelCreatorProvider;
import app.question.viewmodel.QuestionViewModelFactoryProvider;
import app.login.ui.LoginFactoryProvider;
import app.ticker.TickerProvider;
import app.navigation.destinations.NavigationDestinationProvider;
import app.download.viewmodel.ViewModelHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Several interfaces share a simple name with another one: ViewModelFactoryProvider,
 * AssistedFactoryProvider and QuestionViewModelFactoryProvider. Those are written with their
 * package so each one resolves to the intended type, and removing a package would bind the
 * imported one instead. DefaultViewModelFactories.ActivityEntryPoint is the hook through which
 * Hilt reaches an activity's default view model factory.
 */
public abstract class AppComponentBase implements CourseDetailCreatorProvider, BoardItemCommentViewModelFactoryProvider, AssistedFactoryProvider, app.board2.ViewModelFactoryProvider, BoardViewModelFactoryProvider, boardmodify.AssistedFactoryProvider, IntroInjector, RouteProvider, QuizLessonViewModelFactoryProvider, QuizLessonWebViewViewModelFactoryProvider, galvavik.video.viewmodel.ViewModelFactoryProvider, KlassRoomDetailViewModelFactoryProvider, CurriculumViewModelCreatorProvider, BottomSheetViewModelCreatorProvider, KlassRoomQuestionViewModelProvider, KlassRoomDependencies, LoginFactoryProvider, TickerProvider, NavigationDestinationProvider, ViewModelHolder, FactoryProvider, QuestionViewModelFactoryProvider, feature.question.bottomsheet.QuestionViewModelFactoryProvider, SessionFactoryProvider, PackageViewModelCreatorProvider, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {}
